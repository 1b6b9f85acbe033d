/*
 * This click handler builds a shortened profile link tagged with UTM parameters and captures the
 * visiting card as an image. It stores both as share arguments on the custom share view, then
 * re-sends the click to the tapped view. Below Android 13 it first needs write-storage permission;
 * without it, it asks for the permission and stops, so sharing waits for a later tap. The
 * fragment's attachment and context are checked again inside the short-link callback before any
 * view or resource is touched.
 */
package app.profile

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.helpers.isCurrentAccount
import app.links.addUtmParams
import app.share.ShareArguments
import app.share.captureAndSaveView
import app.share.createShortLink
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import app.links.profileUrl
import kotlin.jvm.internal.Ref

class CopyLinkAction(
    private val fragment: ProfileShareFragment,
    private val userHolder: Ref.ObjectRef<User?>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Storage permission is only checked below TIRAMISU (API 33); a null application context
        // compares unequal to PERMISSION_GRANTED, so it counts as not granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val hasPermission = (ApplicationContext.context?.let {
                ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } == PackageManager.PERMISSION_GRANTED)

            if (!hasPermission) {
                ActivityCompat.requestPermissions(
                    ApplicationContext.activityContext as Activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    101
                )
                // The permission result is not awaited here, so nothing is shared on this tap.
                return
            }
        }

        try {
            if (fragment.isAdded && fragment.context != null) {
                fragment.context?.let { safeContext ->
                    val shareUrl = profileUrl(userHolder.element?.userId)
                        .addUtmParams("profile", "copy_link", "psfm")
                    createShortLink(safeContext, shareUrl) { link ->
                        if (fragment.isAdded && fragment.context != null) {
                            val imageUri: Uri? = fragment.activity?.let { fragmentActivity ->
                                fragmentActivity.captureAndSaveView(fragment.binding.visitingCard)
                            }
                            // The own account gets the invite text and other users get the
                            // other-user text, with the short link on a new line. This needs the
                            // held user to be non-null, because of the !! operator.
                            val shareText = "${
                                if (fragment.requireContext().isCurrentAccount(userHolder.element!!.userId)
                                )
                                    fragment.requireContext().resources.getString(R.string.invite_string)
                                else
                                    fragment.requireContext().resources.getString(R.string.invite_string_other)
                            }\n$link"
                            val shareArguments = ShareArguments(
                                body = shareText,
                                mediaUri = imageUri,
                                false,
                                false,
                                true
                            )
                            fragment.binding.customShare
                                .shareArguments = shareArguments
                            // Separate event names tell self-card shares apart from other-user
                            // card shares.
                            if (fragment.isSelfProfile)
                                fragment.eventTracker.logEventWithAction("self_card_share")
                            else
                                fragment.eventTracker.logEventWithAction("other_card_share")
                            // The click is re-sent to the original view only after the share
                            // arguments are set.
                            view.callOnClick()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown inside this block are printed and swallowed, so the click ends
            // without sharing.
            e.printStackTrace()
        }
    }
}
