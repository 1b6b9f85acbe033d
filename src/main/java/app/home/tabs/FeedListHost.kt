/*
 * Receives requests to show or open a feed list.
 */
package app.home.tabs

import com.android.zero.feed.domain.data.FeedListArgument

interface FeedListHost {
    fun showFeedList(argument: FeedListArgument)
    fun openFeedList(argument: FeedListArgument, newTask: Boolean)
}
