package app.home.tabs

import com.android.zero.common.base.data.Request
import com.android.zero.feed.domain.data.FeedListArgument
import controller.ListFeedController

class FeedNavigatorImpl(private val host: FeedListHost) : FeedNavigator, ListFeedController {

    /** A map marker's post (its widget key is the post's id). */
    override fun openFeedByKey(key: String?, addToBackStack: Boolean) {
        openPost(key ?: return, addToBackStack)
    }

    /** A map cluster's feed. */
    override fun openFeed(request: Request) = loadFeed(request)

    /**
     * Type 1 shows a plain list that did not come from the profile.
     */
    override fun loadFeed(request: Request) {
        host.showFeedList(
            FeedListArgument(
                request = request,
                listOrientationType = 1,
                isForProfile = false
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
                listOrientationType = 2,
                isForProfile = false
            ),
            newTask = newTask
        )
    }
}
