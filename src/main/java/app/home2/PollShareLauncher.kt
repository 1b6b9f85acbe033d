/*
 * Shares a poll as a link with a captured image. PollShareLauncher starts the work on the given
 * scope, and PollShareSender runs the steps in order: wait one second, capture the activity's
 * compose view, play a bundled audio clip, build a UTM-tagged post URL and request a short link.
 * DeeplinkCallback receives that link and launches sharePoll on the same scope with the captured
 * image uri and the state flag.
 */
package app.home2

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.links.addUtmParams
import app.models.ShareChannel
import app.player.AudioPlayerManager
import app.share.createShortLink
import app.share.captureAndSaveView
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PollShareLauncher(
    private val scope: CoroutineScope,
    private val activity: HomeActivity,
    private val config: MediaPostWidgetDataConfig,
    private val state: MutableState<Boolean>
) {
    fun launch() = scope.launch {
        PollShareSender(activity, config, scope, state).send()
    }

    private class PollShareSender(
        private val activity: HomeActivity,
        private val config: MediaPostWidgetDataConfig,
        private val scope: CoroutineScope,
        private val state: MutableState<Boolean>
    ) {
        suspend fun send() {
            // The capture below happens only after this one-second pause, so it reflects the view
            // as drawn by then.
            delay(1000)
            val view = activity.binding.composeView
            val uri = activity.captureAndSaveView(view)
            // The audio is loaded in parallel with the share and does not wait for the short link.
            AudioPlayerManager(activity).loadMedia(getMediaUri())
            val url = "https://www.app.example/post/${config.id}"
            // The tags are "post", the POLL_SHARE channel name and "polls".
            val build = url.addUtmParams("post", ShareChannel.POLL_SHARE.name, "polls")
            createShortLink(
                activity,
                build,
                FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
                DeeplinkCallback(scope, config, uri, activity, state)
            )
        }

        private fun getMediaUri(): Uri {
            val packageName = ApplicationContext.context.packageName
            // Builds an android.resource URI from the app package name and the raw audio resource
            // id.
            return Uri.parse("android.resource://" + packageName + "/" + R.raw.ss_audio)
        }

        /**
         * A function object passed as the createShortLink callback, and each call starts a new
         * coroutine on the scope.
         */
        private class DeeplinkCallback(
            private val scope: CoroutineScope,
            private val config: MediaPostWidgetDataConfig,
            private val uri: Uri?,
            private val activity: HomeActivity,
            private val state: MutableState<Boolean>
        ) : (String?) -> Unit {
            override fun invoke(deeplink: String?) {
                scope.launch {
                    // A null deeplink becomes an empty string, so sharePoll still runs.
                    sharePoll(config, deeplink ?: "", uri, activity, state)
                }
            }
        }
    }
}
