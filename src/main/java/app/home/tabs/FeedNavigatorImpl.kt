package app.home.tabs

import com.android.zero.common.base.data.Request
import com.android.zero.feed.domain.data.FeedListArgument

class FeedNavigatorImpl(private val host: FeedListHost) : FeedNavigator {

    /**
     * Type 1 shows a plain list that came neither from the profile nor from search.
     */
    override fun loadFeed(request: Request) {
        host.showFeedList(
            FeedListArgument(
                request = request,
                type = 1,
                isFromProfile = false,
                isFromSearch = false
            )
        )
    }

    override fun openPost(postId: String, newTask: Boolean) {
        // For postId "42" the request path is "v1/post/42", and it is shown with type 2.
        val request = Request(
            "v1/post/$postId"
        )
        host.openFeedList(
            argument = FeedListArgument(
                request = request,
                type = 2,
                isFromProfile = false,
                isFromSearch = false
            ),
            newTask = true
        )
    }
}
