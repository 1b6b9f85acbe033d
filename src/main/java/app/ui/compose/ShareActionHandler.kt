/*
 * Routes a chosen share action to the ShareHelper currently held in shareSheetState, after first
 * marking sharingState true. Copy and embed actions call the helper directly. The app targets call
 * shareOrFetchLink with a target, the channel's enum name and a callback object wrapping
 * sharingState. For Facebook, Instagram and Twitter the extra flag is true only when remote config
 * allows media sharing and that app is installed.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import app.models.ShareChannel
import app.share.CommonUtils
import app.share.isFacebookInstalled
import app.share.isInstagramInstalled
import app.share.isTwitterInstalled
import app.share2.ShareAction
import app.share2.ShareHelper
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

class ShareActionHandler(private val sharingState: MutableState<Boolean>,
                         private val context: Context,
                         private val shareSheetState: MutableState<ShareHelper>): (ShareAction) -> Unit {

    override fun invoke(actionType: ShareAction) {
        // The flag is set before dispatch, and only the shareOrFetchLink branches hand it to a
        // callback. COPY, EMBEDDED and unmatched actions leave it true here.
        sharingState.value = true
        when(actionType){
            // shareSheetState.value is read when the action arrives, so the handler uses whichever
            // helper the state holds at that moment.
            ShareAction.COPY -> shareSheetState.value.copyLink()
            ShareAction.WHATSAPP -> {
                shareSheetState.value.shareOrFetchLink(
                    CommonUtils.ShareTarget.WHATSAPP,
                    ShareChannel.WHATSAPP.name,
                    onSuccess = ResetFlagAction(sharingState)
                )
            }
            ShareAction.FACEBOOK ->{
                shareSheetState.value.shareOrFetchLink(
                    CommonUtils.ShareTarget.FACEBOOK,
                    ShareChannel.FACEBOOK.name,
                    FirebaseRemoteConfigUtil.canShareMediaOnSocialShare() && context.isFacebookInstalled(),
                    DismissStateAction(sharingState)
                )
            }
            ShareAction.INSTAGRAM ->{
                shareSheetState.value.shareOrFetchLink(
                    CommonUtils.ShareTarget.INSTAGRAM,
                    ShareChannel.INSTAGRAM.name,
                    FirebaseRemoteConfigUtil.canShareMediaOnSocialShare() && context.isInstagramInstalled(),
                    ResetFlagAction(sharingState)
                )
            }
            ShareAction.TWITTER ->{
                shareSheetState.value.shareOrFetchLink(
                    CommonUtils.ShareTarget.TWITTER,
                    ShareChannel.TWITTER.name,
                    FirebaseRemoteConfigUtil.canShareMediaOnSocialShare() && context.isTwitterInstalled(),
                    DismissAction(sharingState)
                )
            }
            ShareAction.EMBEDDED -> shareSheetState.value.copyEmbedCode()
            ShareAction.OTHERS -> {
                shareSheetState.value.shareOrFetchLink(
                    CommonUtils.ShareTarget.OTHERS,
                    ShareChannel.OTHERS.name,
                    onSuccess = HideDialogAction(sharingState)
                )
            }
            else -> {}
        }
    }
}
