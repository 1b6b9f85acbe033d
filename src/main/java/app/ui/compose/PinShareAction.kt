/*
 * Turns a dynamic link into share text and passes it, with the current pager page's view, to a
 * share callback.
 */
package app.ui.compose

import android.content.Context
import android.view.View
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.share.CommonUtils.ShareTarget
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel

class PinShareAction(
    private val pins: List<ProfilePinModel>,
    private val pagerState: PagerState,
    private val pin: ProfilePinModel,
    private val context: Context,
    private val pinViewsState: MutableState<List<PinPictureShareable?>>,
    private val onShare: (
        view: View,
        shareText: String,
        shareTarget: ShareTarget?,
    ) -> Unit,
    private val shareTarget: ShareTarget?

): (String) -> Unit {
    override fun invoke(dynamicLink: String) {
        // pins and pinViewsState are both indexed by the pager's current page.
        val title = pins[pagerState.currentPage].displayLabel
        // A non-null shareText on the constructor's pin wins, followed by newline, space and link;
        // otherwise the resource is formatted with title and link.
        val shareMessage =
            pin?.shareText?.let { "$it\n $dynamicLink" } ?: context.getString(
                R.string.pin_share_message, title,
                dynamicLink
            )
        // A null view at this page skips sharing.
        pinViewsState.value[pagerState.currentPage]?.let {
            onShare.invoke(
                it, shareMessage, shareTarget
            )
        }
    }
}
