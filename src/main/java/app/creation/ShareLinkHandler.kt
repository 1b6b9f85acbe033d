/*
 * Builds share text for an uploaded post once its link arrives, stores it on the action button
 * container and triggers the caller view's click. It does nothing if the fragment is detached.
 */
package app.creation

import android.view.View
import com.android.zero.R
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import app.share.ShareArguments

class ShareLinkHandler(private val fragment:UploadStatusFragment,private val vmInfo: VerMediaPostWidgetViewConfig?,private val caller:View):
    (String?) -> Unit {
    override fun invoke(link:String?) {
        if(fragment.isAdded && fragment.context!=null){
            // A title of "Hi\nthere " becomes "*Hi\nthere*" after trimming, then "*Hi there*". A
            // missing or empty title gives an empty string.
            val shareTitle = if (vmInfo?.title?.isNotEmpty() == true) {
                "${'*'}${vmInfo?.title?.trim()}${'*'}"
            } else {
                ""
            }.replace("\n", " ")
            val body =
                (shareTitle + "\n\n" + fragment.requireContext().resources.getString(R.string.share_post_popular_text)) + "\n" + "\n" + link
            val shareArguments = ShareArguments(
                body = body,
                mediaUri = fragment.mediaUri,
                isWhatsapp = false,
                isVideo = false,
                isImage = true
            )
            fragment.eventTracker.logEvent("self_post_share")
            fragment.binding.actionButtonContainer.shareArguments = shareArguments
            // The share arguments must be set before this click, since the click is what consumes
            // them.
            caller.callOnClick()
        }
    }
}
