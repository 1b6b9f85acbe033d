/*
 * Click handler for creating a post. It dismisses the tooltip popup when BottomCreationView has a
 * shared listener, logs the click, then opens one of two create-post deep links.
 */
package app.comment

import app.permission.DeepLinkHandler
import app.share.EventTracker
import com.android.zero.HomeActivity
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.customview.views.BottomCreationView

object CreatePostClickAction : (() -> Unit) {
    override fun invoke() {
        if (BottomCreationView.sharedListener != null) {
            ToolTip.popupWindow.dismiss()
        }

        EventTracker.trackEventWithData("bottom_creation", "clicked", false)
        // The bottom-sheet route is taken only when the remote flag is on and the current activity
        // is HomeActivity; in every other case /create_post opens.
        if (FirebaseRemoteConfigUtil.showBottomSheetCreation() &&
            ApplicationContext.activityContext is HomeActivity
        ) {
            DeepLinkHandler.handleDeepLink("/create_post_bottom")
        } else {
            DeepLinkHandler.handleDeepLink("/create_post")
        }
    }
}
