/*
 * Suspending helper that builds share arguments from a poll's title, the given text and an image,
 * and hands them to the share flow. It then clears the loading flag and hides the compose view and
 * divider.
 */
package app.home2

import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableState
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.hideView
import com.android.zero.HomeActivity
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import kotlinx.coroutines.delay

suspend fun sharePoll(
        config: MediaPostWidgetDataConfig,
        shareText: String,
        imageUri: Uri?,
        activity: HomeActivity,
        loadingState: MutableState<Boolean>
) {
    val arg = imageUri.let {
        ShareArguments(
                body = config.data?.pollResponse?.title + "\n" + shareText,
                mediaUri = imageUri,
                isImage = true,
        )
    }
    // Pauses 500 ms before and after the share call, so the loading flag is cleared no sooner than
    // a second after the call starts.
    delay(500)
    shareWithArguments(activity, arg)
    delay(500)
    loadingState.value = false
    activity.binding.composeView.visibility = View.GONE
    activity.binding.divider.hideView()
}
