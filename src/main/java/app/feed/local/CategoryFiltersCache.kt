package app.feed.local

import com.android.zero.feed.data.models.CategoryFiltersData

/**
 * The category filters (feed tabs) fetched in this process, kept in memory so later screens don't
 * fetch them again. [instance] is the one copy the feed and filter screens share.
 */
class CategoryFiltersCache {
    var data: CategoryFiltersData? = null

    companion object {
        val instance = CategoryFiltersCache()
    }
}
