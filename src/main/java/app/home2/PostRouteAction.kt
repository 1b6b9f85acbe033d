package app.home2

import android.view.View
import com.android.zero.HomeActivity

/**
 * Open the post page for the given post id.
 */
class PostRouteAction(
    private val activity: HomeActivity,
    private val postId: String,
) : View.OnClickListener {

    /**
     * Runs on every click with the fixed post id.
     */
    override fun onClick(v: View?) {
        activity.openPostPage(postId)
    }
}
