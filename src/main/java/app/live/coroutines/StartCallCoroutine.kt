/*
 * Starts an outgoing call by asking the go-live view model to start it, then fills the shared
 * StartLiveIntent with the room ids, role, self user, participant and caller metadata. If the room
 * is not connected yet, it plays the dial sound and launches the connect step. It then launches
 * RTC observation and peer-joined collection on the activity's lifecycle scope, so they stop with
 * the activity.
 */
package app.live.coroutines

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.permission.LiveConfig
import com.android.shuru.live.beforelive.data.MeetingTypes
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.shuru.live.inlive.data.UserMetaData
import com.android.shuru.live.inlive.data.getUserColor
import com.android.shuru.live.util.ShuruCallerAudioOnly
import com.android.zero.R
import com.android.zero.call.MeetingCallManager
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.android.zero.live.beforelive.presentation.RingingActivity
import com.android.zero.viewmodels.CommonViewModel
import com.google.gson.Gson
import kotlinx.coroutines.launch

class StartCallCoroutine(private val activity: RingingActivity, private val user: User) {
    suspend fun run() {
        val callMeResponse = activity.goLiveViewModel.starCall()
        // A null response ends the start here and leaves StartLiveIntent untouched.
        callMeResponse ?: return

        val meetingTypes = MeetingTypes.Companion.CALL
        // The participant list holds only the activity's own user id; the non-null assertion
        // throws if that id is null.
        val liveSelfParticipants = ArrayList<String>().apply { add(activity.user?.userId!!) }
        // Serialize UserMetaData using Gson and store it in StartLiveIntent
        val userMetaData =
            UserMetaData(user.name, user.imageUrl, user.profession, user.location?.displayLocation, getUserColor())
        val roleType = ShuruCallerAudioOnly

        val userMetaDataString = Gson().toJson(userMetaData)

        StartLiveIntent.roomId = callMeResponse.roomId
        StartLiveIntent.msRoomId = callMeResponse.roomTPId
        StartLiveIntent.rolesTypes = roleType
        StartLiveIntent.liveSelfUser = LiveConfig.buildLiveSelfUser()
        StartLiveIntent.participants = liveSelfParticipants
        StartLiveIntent.meetingTypes = meetingTypes
        // isOpen starts as false and is set to true below only when the room still needs opening.
        StartLiveIntent.isOpen = false
        StartLiveIntent.metaData = userMetaDataString
        CommonViewModel.isCallReceived.postValue(false)

        // Check if the room is already connected
        val isRoomConnected = activity.inLiveViewModel.isRoomConnected

        if (!isRoomConnected) {
            StartLiveIntent.isOpen = true
            // Builds an android.resource URI from the package name and the raw resource id so the
            // bundled dial sound can be loaded.
            val uri = "android.resource://" + activity.packageName + "/" + R.raw.dial_sound

            MeetingCallManager.getInstance()
                .playThisAudio(
                    ApplicationContext.context,
                    Uri.parse(uri),
                    true,
                    true,
                    true
                ) {}

            activity.lifecycleScope.launch {
                RingingConnectCoroutine(activity).run()
            }
        }

        activity.lifecycleScope.launch {
            RingingObserveRtcCoroutine(activity).run()
        }

        activity.lifecycleScope.launch {
            RingingPeerJoinedCoroutine(activity).run()
        }
        activity.inLiveViewModel.cameraOnLiveData.postValue(true)
    }

}
