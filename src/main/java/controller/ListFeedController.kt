package controller

import com.android.zero.common.base.data.Request

/**
 * Opens list feeds for the map's cluster markers: by a widget's key, or by a feed request
 * (app.home.tabs.FeedNavigatorImpl, over the map's MapsFragment).
 */
interface ListFeedController {
    fun openFeedByKey(key: String?, addToBackStack: Boolean)

    fun openFeed(request: Request)
}
