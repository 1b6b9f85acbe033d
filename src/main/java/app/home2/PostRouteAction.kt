package app.home2

import com.android.zero.HomeActivity

/**
 * Open the post page for the given post id.
 */
class PostRouteAction(
    private val activity: HomeActivity,
    private val postId: String,
) : () -> Unit {

    /**
     * Runs on every invocation with the fixed post id.
     */
    override fun invoke() {
        activity.openPostPage(postId)
    }
}
