/*
 * Click listener that picks its action by a numeric click type and runs it on a stored target. The
 * actions are going back, pausing media, opening a badge sheet, a likes list or a live screen,
 * capturing a photo or video, launching a location check for a result, cancelling a web dialog, or
 * toggling player controls. The target is untyped and is cast to the type its branch expects only
 * when the click arrives, so the target and type given at construction must match.
 */
package app.home2

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.player.AudioVideoPlayerManager
import app.profile.EditProfileFragment
import app.share.openLikesList
import com.android.zero.BookVaccinationActivity
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.feed.data.models.User
import com.android.zero.feed.presentation.views.StoryInfoView
import com.android.zero.live.beforelive.presentation.LiveLandingActivity
import com.android.zero.live.inlive.presentation.InLiveActivity
import com.android.zero.media.ShuruCameraActivity
import com.android.zero.onboard.ui.CheckUserLocationActivity
import com.otaliastudios.cameraview.controls.Mode

/**
 * The target must be a non-null instance of the type that clickType selects. A wrong type or a
 * null throws at the cast when the click arrives, not at construction.
 */
class ClickDispatcher(private val target: Any?, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any clickType outside 0 to 7 falls to the last branch, which toggles the visibility of
        // the YouTube player's controls container.
        when(clickType) {
            0 -> (target as BookVaccinationActivity)?.onBackPressed()
            1 -> {
                (target as PostFragmentV2).let { fragment ->
                    AudioVideoPlayerManager.getInstance(fragment.requireContext()).pausePlayer()
                }
            }
            // The current activity is read from ApplicationContext at click time, and it must be a
            // BaseActivity then.
            2 -> (target as User)?.let { user -> (ApplicationContext.activityContext as BaseActivity).showBadgeSheet(user.name, user.getLabelsAsString()) }
            3 -> (target as StoryInfoView)?.let { view -> openLikesList(true, view.widgetConfig, view.context) }
            4 -> (target as LiveLandingActivity)?.let { activity -> activity.startActivity(Intent(activity, InLiveActivity::class.java)) }
            // A tap while a picture or video is already in progress does nothing. Otherwise
            // PICTURE mode takes a photo and VIDEO mode starts recording.
            5 -> (target as ShuruCameraActivity)?.let { activity ->
                if (!activity.binding.cameraView.isTakingPicture() && !activity.binding.cameraView.isTakingVideo() && activity.captureMode == Mode.PICTURE) {
                    activity.binding.cameraView.takePicture()
                } else if (!activity.binding.cameraView.isTakingPicture() && !activity.binding.cameraView.isTakingVideo() && activity.captureMode == Mode.VIDEO) {
                    activity.startRecord()
                }
            }
            // The two fixed flags and the business switch state go in as extras. The result
            // returns to the fragment under request code 105.
            6 -> (target as EditProfileFragment)?.let { fragment ->
                val bundle = Bundle()
                bundle.putBoolean("no_location_filter", true)
                bundle.putBoolean("request_from_outside", true)
                bundle.putBoolean("IS_BUSINESS", fragment.binding.notifySwitch.isChecked)
                val intent = Intent(fragment.context, CheckUserLocationActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivityForResult(intent, 105)
            }
            7 -> (target as com.facebook.internal.WebDialog)?.let { dialog -> dialog.cancel() }
            else -> {(target as com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController)
                .fadeControlsContainer.toggleVisibility()
            }
        }
    }
}
