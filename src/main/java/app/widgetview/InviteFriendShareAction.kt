/*
 * When invoked, shares a TrendingTopicsCardView as an image with text. It captures the parent's
 * root through the current BaseActivity, takes the text from the parent's config and passes both
 * to shareWithArguments.
 */
package app.widgetview

import androidx.compose.ui.platform.ComposeView
import app.base.BaseActivity
import com.android.zero.common.ApplicationContext
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.captureAndSaveView

class InviteFriendShareAction(
    private val parent: TrendingTopicsCardView,
    private val composeView: ComposeView
) : () -> Unit {

    // Shares a capture of the card together with the share text
    override fun invoke() {
        val baseActivity = ApplicationContext.activityContext as BaseActivity
        val uri = baseActivity.captureAndSaveView(parent.binding.root, false)
        // Uses a fixed message when the config, its data or its share text is null.
        val text = parent.dataConfig?.data?.shareText
                ?: "Download Hublet app to get latest trending topics in your city \n https://hublet.example/invite"
        val shareArguments = ShareArguments(body = text, mediaUri = uri)
        shareWithArguments(composeView.context, shareArguments)
    }
}
