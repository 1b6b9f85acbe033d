/*
 * Loads the feed's category tab filters and turns them into a selection state. getFilters emits
 * loading, reads the filters from the network or from CategoryFiltersCache, and writes the result
 * to that cache and to the "user_tabs" preference. After that it emits success or error. If an
 * exception is thrown, it rebuilds the filters from the stored JSON. The companion helpers shape
 * the list before it is emitted, and resolveSelection recomputes the selection after a tap.
 */
package app.feed.usecase

import android.content.Context
import app.feed.local.CategoryFiltersCache
import app.feed.remote.CategoryFiltersApi
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.CommonUtils
import app.share.UserPrefs
import app.vaccination.states.GsonHelper
import com.android.zero.common.ApplicationContext
import com.android.zero.common.Resource
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.CategoryFilters
import com.android.zero.feed.data.models.CategoryFiltersData
import com.android.zero.feed.data.models.FilterItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CategoryFiltersUseCase(
    private val api: CategoryFiltersApi,
    private val cache: CategoryFiltersCache,
) {

    companion object {
        /**
         * Builds a new list that starts with a selected STATE item whose id is "-1" and whose name
         * is stateCode, followed by copies of the existing items with selected cleared. For
         * example, [A, B] with "KA" becomes [KA*, A, B].
         */
        fun addStateFilter(
            useCase: CategoryFiltersUseCase,
            filters: CategoryFilters,
            stateCode: String,
            stateName: String?,
        ) = CategoryFilters(
            (listOf(
                FilterItem("-1", stateCode, filterNameNative = null, selected = true, null, ty = "STATE")
            ) + filters.data.orEmpty().map { item ->
                FilterItem(
                    item.filterId,
                    item.filterName,
                    filterNameNative = item.filterNameNative,
                    selected = false,
                    null,
                    ty = item.ty
                )
            })
                .toMutableList()
        )

        /**
         * Puts the same item references into a new list and sets selected on the first one. Other
         * flags are left as they are, and an empty list stays empty. The input's first item
         * therefore ends up selected as well.
         */
        fun selectFirst(
            useCase: CategoryFiltersUseCase,
            filters: CategoryFilters,
        ) = CategoryFilters(
            (listOf<FilterItem>() + filters.data.orEmpty())
                .toMutableList()
                .apply {
                    if (isNotEmpty()) {
                        this[0] = this[0]
                            .apply {
                                selected = true
                            }
                    }
                }
        )
    }

    /**
     * Works on FilterItem copies, so the selected flags of the passed-in items stay unchanged, and
     * always wraps the result in Resource.success.
     */
    fun resolveSelection(
        item: FilterItem,
        filters: CategoryFilters?,
    ) = Resource.success(
        filters.let { cv ->
            (cv?.data?.map(FilterItem::copy)?.toMutableList() ?: mutableListOf())
                .also { f ->
                    // "-1" is the state filter prepended by addStateFilter
                    val isLocationTab = item.filterId == "-1"
                    // A tap on the state item deselects every item except those with id "-1", then
                    // selects index 0. On an empty list, f[0] throws.
                    if (isLocationTab == true) {
                        f.onEach {
                            if (it.filterId != "-1") {
                                it.selected = false
                            }
                        }
                        f[0].selected = true
                    } else if (item.tapAction == null) {
                        // Any other item without a tapAction becomes the only selection. Items
                        // that have a tapAction leave the copied flags as they are.
                        f.onEach {
                            it.selected = false
                        }
                        // single throws if no item, or more than one item, has the tapped id.
                        f.single { it.filterId == item.filterId }
                            .let {
                                it.selected = true
                            }
                    }
                }
                .run { CategoryFilters(this) }
        }
    )

    fun getFilters(
        isStateFilters: Boolean,
        stateName: String,
        isFromServer: Boolean,
    ): Flow<Resource<CategoryFilters>> = flow {
        // Collectors always see loading before success or error.
        emit(Resource.loading())

        val request = Request("/v1/categories")

        try {
            CommonUtils.logDebug("TabsCategories", "IsNull====== ${cache.data} && isFeedFromServer: $isFromServer")

            // With isFromServer the network is always called. Otherwise the cached value is used,
            // and the network is called only when the cache is empty.
            val resp =
                if (isFromServer)
                    ApiClient.getService(ApiConfig).fetchCategoryFilters(
                        request.uri!!
                    )
                else
                    cache.data ?: ApiClient.getService(ApiConfig).fetchCategoryFilters(
                        request.uri!!
                    )

            // A server fetch overwrites the cache, even with null.
            if (isFromServer)
                cache.data = resp

            if (cache.data == null) {
                cache.data = resp
            }

            // A null result falls back to UserPrefs. A non-null result is saved as JSON under
            // "user_tabs", which the catch block reads.
            val response = if (resp == null && UserPrefs.getCategoryFilters() != null) {
                UserPrefs.getCategoryFilters()
            } else {
                if (resp != null) {
                    val filters = GsonHelper.toJson(resp)
                    ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                        .edit()
                        .putString("user_tabs", filters)
                        .apply()
                }

                resp

            }



            // Missing data leads to an error that carries no exception.
            if (response?.data == null) {
                emit(Resource.error(null))
            } else {
                (if (isStateFilters) {
                    addStateFilter(
                        useCase = this@CategoryFiltersUseCase,
                        filters = response.data!!,
                        stateCode = stateName,
                        stateName = null,
                    )
                } else {
                    response.data!!
                })
                    .run {
                        // When the state item is prepended it is already selected. Otherwise the
                        // first tab becomes selected.
                        selectFirst(
                            useCase = this@CategoryFiltersUseCase,
                            filters = this,
                        )
                    }
                    .run {
                        emit(Resource.success(this))
                    }
            }
        } catch (e: Exception) {
            // Any exception above ends up here. A missing or empty "user_tabs" value leads to an
            // error carrying e.
            val filters = ApplicationContext.context
                .getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                .getString("user_tabs", "")?.takeIf { it.isNotEmpty() }
                ?.let { GsonHelper.fromJson(it, CategoryFiltersData::class.java) }

            if (filters != null && filters.data != null) {
                val response = if (isStateFilters) {
                    addStateFilter(
                        this@CategoryFiltersUseCase,
                        filters = filters.data!!,
                        stateCode = stateName,
                        stateName = null,
                    )
                } else {
                    // This path skips selectFirst, so the stored selected flags are kept.
                    filters.data!!
                }
                emit(Resource.success(response))
            } else {
                emit(Resource.error(e))
            }

        }
    }
}
