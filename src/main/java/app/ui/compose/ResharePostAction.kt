/*
 * Action that shares the reshared post. It logs an event and builds the post's web link from the
 * view model's reshare result. It then tags that link with UTM parameters and passes it to
 * createShortLink, together with a remote-config flag and a ShareLinkAction built from the current
 * text.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import app.links.addUtmParams
import app.share.EventTracker
import app.share.ShareLinkAction
import app.share.createShortLink
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.viewmodels.ReshareViewModel

private class ResharePostAction(
    private val context: Context,
    private val viewModel: ReshareViewModel,
    private val text: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent("self_post_share", false)
        val postData = viewModel.resSharedSuccessFully.value
        // Needs a non-null reshare result with an id; a null value throws here.
        val postId = postData?.id!!
        val shareText = text.value
        val body = "https://www.social.example/post/$postId"
        createShortLink(
            context,
            body.addUtmParams("RESHARE_POST", "share", "RESHARE_POST"),
            FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
            ShareLinkAction(
                shareText,
                context,
            )
        )
    }
}
