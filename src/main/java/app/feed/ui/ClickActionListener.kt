/*
 * A single click listener that dispatches on an action id: it downloads an image slide page's
 * media, invites a contact over WhatsApp, or records a rate-us refusal, and passes any other id to
 * t4_2.a. Each branch casts the target to the type it expects, so a mismatched target and id
 * throws ClassCastException on click. The download branch swaps the download button for a progress
 * bar and starts an asynchronous download. The callback it receives is given the fragment and
 * activity context, and the button comes back here only when nothing was started.
 */
package app.feed.ui

import android.view.View
import app.helpers.showToast
import app.ratus.ui.RateUsBottomSheet
import app.share.AppConfigHelper
import app.share.EventTracker
import app.share.shareToWhatsApp
import app.share.downloadVideo
import app.share.hideView
import app.share.loadBrandedBitmapWithDefaults
import app.share.makeVisible
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.onboard.models.SyncContactData
import com.inmobi.media.t4_2

// actionId 0 downloads slide media, 1 invites a contact, 2 declines rating
internal class ClickActionListener(target: Any?, actionId: Int) : View.OnClickListener {
    val actionId: Int
    private val target: Any?
    init {
        this.actionId = actionId
        this.target = target
    }

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val fragment = target as ImageSlidePageFragment
                // The progress bar replaces the button before the media item is checked, and every
                // path that starts no download swaps them back.
                fragment.binding.progressBar.makeVisible()
                fragment.binding.download.hideView()
                fragment.viewModel.argument?.run {
                    val contextToUse = ApplicationContext.activityContext
                    // Set only when a download call is actually made, and decides below whether
                    // the UI must be restored here.
                    var isHandled = false

                    mediaItem?.run {
                        if (isVideo()) {
                            // This cast relies on any item whose isVideo() is true being a
                            // VideoMediaItem.
                            val videoMediaItem = this as VideoMediaItem
                            // The branded path is the URL to download and originalPath is the
                            // fallback; a null branded path leaves isHandled false.
                            videoMediaItem.brandingPath?.run {
                                (contextToUse as BaseActivity).downloadVideo(
                                    videoUrl = this,
                                    fallbackUrl = videoMediaItem.originalPath,
                                    callback = VideoDownloadCallback(fragment, contextToUse)
                                )
                                isHandled = true
                            }

                            if (!isHandled) {
                                // Only videos get this toast; images without a thumbnail restore
                                // the button silently.
                                contextToUse.showToast(contextToUse.getString(R.string.can_not_download_video))
                                fragment.binding.progressBar.hideView()
                                fragment.binding.download.makeVisible()
                            }
                        } else if(isImage()){
                            // Images are fetched from thumbnailPath through the branded bitmap
                            // loader, which reports to an ImageDownloadCallback.
                            thumbnailPath?.run {
                                (contextToUse as BaseActivity).loadBrandedBitmapWithDefaults(this, fragment.resources,
                                    null, callback =  ImageDownloadCallback(fragment, contextToUse))
                                isHandled = true
                            }
                        }
                        // Restores the button for items that are neither video nor image, for
                        // images without a thumbnail, and again for videos without a branded path.
                        if (!isHandled) {
                            fragment.binding.progressBar.hideView()
                            fragment.binding.download.makeVisible()
                        }
                    }
                }
            }
            1 -> {
                val contact: SyncContactData = target as SyncContactData
                val number: String? = contact.phoneNumber
                // Contacts with no phone number are skipped without a toast or a tracked event.
                if (number != null) {
                    EventTracker.trackEvent("friends_invite",false)
                    val context = ApplicationContext.activityContext
                    val countryCode = contact.countryCode
                    val name = contact.name
                    // Configured connect text takes priority; otherwise the bundled invite string
                    // has a store link appended.
                    val messageToSend = AppConfigHelper.appConfig?.shareTextData?.connectText?:StringBuilder(context.getString(R.string.invite_friend_text)).append("https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME").toString()
                    // The template's format slots are filled in order with the contact's name and
                    // then the current city.
                    val message = String.format(
                        messageToSend,
                        name,
                        CurrentLocationStore.currentLocationData?.city
                    )
                    // The country code is joined directly to the number to form the WhatsApp
                    // recipient.
                    shareToWhatsApp(context, message, countryCode + number)
                }
            }
            2 -> {
                val bottomSheet: RateUsBottomSheet = target as RateUsBottomSheet
                EventTracker.trackEventWithData("rate_us", "no", false)
                // setValue needs the main thread, which is where click events are delivered.
                bottomSheet.viewModel.rateSubmitted.setValue(true)
            }
            else -> t4_2.a(target as t4_2, view)
        }
    }
}
