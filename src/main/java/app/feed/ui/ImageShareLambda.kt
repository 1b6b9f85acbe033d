/*
 * Receives a downloaded image's URI and passes a short link to the preview fragment's post, built
 * with UTM source, medium and campaign, to a ShareLinkCallback. The callback also gets the post
 * title, story text, image URI and download flag. A null URI shows a download-failure toast
 * instead. In both cases the progress bar is hidden and the share button shown again.
 */
package app.feed.ui

import android.content.Context
import android.net.Uri
import app.helpers.showToast
import app.links.addUtmParams
import app.share.AppConfigHelper
import app.share.createShortLink
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

internal class ImageShareLambda(private val fragment: ImagePreviewFragment, private val context: Context, private val download: Boolean) : Function2<Pair<Uri?, String?>, Boolean?, Unit> {
    override fun invoke(uriPair: Pair<Uri?, String?>, sendNotification: Boolean?) {
        val imagePath = uriPair.first
        if (imagePath != null) {
            // The remote config flag is passed as the third argument of createShortLink.
            createShortLink(
                context,
                "https://www.feedapp.example/post/${fragment.viewModel.argument?.postId}".addUtmParams(
                    utmSource = "POST",
                    utmMedium = "share",
                    utmCampaign = "ipf"
                ),
                FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
            ShareLinkCallback(
                title = fragment.viewModel.argument?.postTitle,
                description = AppConfigHelper.appConfig?.shareTextData?.storyText ?: fragment.context?.getString(R.string.story_share_text),
                imagePath = imagePath,
                download = download,
                fragment = fragment
                )
            )
        } else {
            context.showToast(context.getString(R.string.unable_to_download_media))
        }
        // These run as soon as createShortLink returns or the toast is shown.
        fragment.binding.progressBar.hideView()
        fragment.binding.share.makeVisible()
    }
}
