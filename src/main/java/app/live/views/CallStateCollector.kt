/*
 * Reacts to each room event collected from the in-call flow by updating the call screen of the
 * owning InLiveActivity. It binds the remote user and starts the ongoing-call service when a peer
 * joins, re-lays out the remote and local video views when either side's video changes, updates
 * mute and speaker icons, and ends the call when the peer leaves or the room ends. One piece of
 * state spans events: Reconnecting arms a 60-second Timer and stores its task in activity.timer,
 * and Reconnected cancels both. All work goes through the activity's views, so emit is expected to
 * run on the main thread.
 */
package app.live.views

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.room.AudioOutput
import app.room.LocalAudioChanged
import app.room.LocalVideoChanged
import app.room.PeersJoined
import app.room.PeersUpdated
import app.room.Reconnected
import app.room.Reconnecting
import app.room.RemoteAudioChanged
import app.room.RemotePeerLeft
import app.room.RemoteVideoChanged
import app.room.RoomEvent
import com.android.shuru.live.beforelive.data.CallToUser
import com.android.shuru.live.inlive.data.UserMetaData
import com.android.zero.R
import com.android.zero.feed.data.models.User
import com.android.zero.live.inlive.presentation.InLiveActivity
import com.android.zero.service.OngoingCallService
import com.android.zero.viewmodels.CommonViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import java.util.Timer
import java.util.TimerTask

internal class CallStateCollector(
    private val activity: InLiveActivity
) : FlowCollector<RoomEvent> {
    /**
     * Timer behind the current reconnect timeout; null when none is armed, replaced on each
     * Reconnecting and cleared on Reconnected.
     */
    private var reconnectTimer: Timer? = null

    /**
     * Handles one event; types with no branch fall to the empty else and are ignored.
     */
    override suspend fun emit(value: RoomEvent) {
        Log.i(activity.logTag, "onlyCallSetup: $value")
        when (value) {
            is PeersUpdated -> {
                // Click listeners are set again on every peer update, whatever its type.
                activity.setupClickListeners()
                when (value.type) {
                    "PEER_JOINED" -> {
                        // Once the peer joins, the view model's pending timer is cancelled and its
                        // cancelled tasks purged.
                        with(activity.viewModel) {
                            timer.cancel()
                            timer.purge()
                        }
                        activity.binding.callStatus.visibility = View.INVISIBLE
                        activity.liveRemote.setMicStatusVisible(true)
                        // The peer's metaData is parsed from JSON into UserMetaData; userId is
                        // asserted non-null below, so a peer without an id throws here.
                        val userMetaData = Gson().fromJson(
                            value.peer.metaData,
                            UserMetaData::class.java
                        )
                        val user =
                            User(
                                name = userMetaData.name,
                                userId = value.peer.userId!!,
                                imageUrl = userMetaData.profileImage
                            )
                        activity.remoteUser = user
                        val callerName = user.name
                        // The service is started with the remote name as callerName.
                        Intent(activity, OngoingCallService::class.java).apply {
                            putExtra("classFlag", 2)
                            putExtra("callType", "Ongoing Call")
                            putExtra("callerName", callerName)
                            activity.startService(this)
                        }
                        // CallToUser.name is a shared object field, so the name stays visible to
                        // other code after this event.
                        CallToUser.name = userMetaData.name
                        activity.liveRemote.bindUser(user, false)
                        // postValue lets this flag be set from any thread.
                        CommonViewModel.isCallReceived.postValue(true)
                    }

                    "PEER_LEFT" -> {
                        // Type strings other than PEER_JOINED and PEER_LEFT do nothing beyond the
                        // click listeners.
                        activity.endCallAndExit()
                    }
                }
            }

            is PeersJoined -> {}

            is RemoteVideoChanged -> {
                // A null videoMuted counts as unmuted, since only an explicit true mutes.
                val isRemoteVideoMuted = value.videoMuted == true
                activity.liveRemote.setMicStatusVisible(isRemoteVideoMuted)
                if (isRemoteVideoMuted) {
                    with(activity.viewModel) {
                        delegate.stopRenderVideoRemote(
                            activity.liveRemote.surfaceView,
                            value.peerId!!
                        )
                    }
                    activity.liveRemote.videoRunning = false
                } else {
                    // videoRunning stops the remote surface from being added twice when repeated
                    // unmuted events arrive.
                    if (!activity.liveRemote.videoRunning) {
                        Log.i(activity.logTag, "onlyCallSetup: OnRemoteVideo")
                        with(activity.viewModel) {
                            addSurfaceRemote(
                                surface = activity.liveRemote.surfaceView,
                                value.peerId!!
                            )
                        }
                        activity.liveRemote.videoRunning = true
                    }
                }

                // Both views are detached from any parent before being re-added, because addView
                // throws if a child already has a parent.
                if (activity.liveRemote.parent != null) {
                    (activity.liveRemote.parent as ViewGroup).removeView(
                        activity.liveRemote
                    )
                }
                if (activity.liveLocal.parent != null) {
                    (activity.liveLocal.parent as ViewGroup).removeView(
                        activity.liveLocal
                    )
                }
                // In picture-in-picture only the remote view is shown, at default size, and the
                // local view stays detached.
                if (activity.inPictureInPicture) {
                    activity.liveRemote.layoutParams = activity.defaultParams
                    activity.binding.liveContainer.addView(
                        activity.liveRemote
                    )
                    return
                }
                // Outside picture-in-picture the remote view fills the container and the local
                // view takes the small overlay size.
                activity.liveRemote.layoutParams = activity.fullSizeParams
                activity.liveLocal.layoutParams = activity.pipParams
                activity.binding.liveContainer.addView(
                    activity.liveRemote
                )
                // The local view is added in a posted runnable after the remote one, so it comes
                // later in child order and draws on top; the parent check skips it if it was
                // attached meanwhile.
                activity.liveRemote.post(Runnable {
                    if (activity.liveLocal.parent == null) {
                        activity.binding.liveContainer.addView(activity.liveLocal)
                    }
                })
            }

            is LocalVideoChanged -> {
                // Same re-layout as for remote video but without the picture-in-picture case;
                // removeView on a view that is not a child does nothing.
                activity.binding.liveContainer.removeView(activity.liveRemote)
                activity.binding.liveContainer.removeView(activity.liveLocal)
                activity.liveRemote.layoutParams = activity.fullSizeParams
                activity.binding.liveContainer.addView(
                    activity.liveRemote
                )
                // If posting throws, the local view is removed and posted again without the parent
                // check; a second failure is only printed.
                try {
                    activity.liveRemote.post(Runnable {
                        if (activity.liveLocal.parent == null) {
                            activity.binding.liveContainer.addView(activity.liveLocal)
                        }
                    })

                } catch (e: Exception) {
                    try {
                        activity.binding.liveContainer.removeView(activity.liveLocal)
                        activity.liveRemote.post(Runnable {
                            activity.binding.liveContainer.addView(activity.liveLocal)
                        })

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A muted local camera hides the flip-camera button and label, shows the
                // camera-off icon and stops local rendering; unmuting restores them only if video
                // was not already running.
                val isVideoMuted = value.videoMuted == true
                activity.liveLocal.setMicStatusVisible(isVideoMuted)
                if (isVideoMuted) {
                    activity.binding.flipCamera.visibility = View.INVISIBLE
                    activity.findViewById<View>(R.id.flip_camera_label).visibility = View.INVISIBLE
                    activity.binding.camera.setImageResource(R.drawable.ic_camera_off_new)
                    with(activity.viewModel) {
                        delegate.stopRenderVideo(activity.liveLocal.surfaceView)
                    }
                    activity.liveLocal.videoRunning = false
                } else {
                    if (!activity.liveLocal.videoRunning) {
                        activity.binding.flipCamera.visibility = View.VISIBLE
                        activity.findViewById<View>(R.id.flip_camera_label).visibility = View.VISIBLE
                        activity.binding.camera.setImageResource(R.drawable.ic_camera_on_new)
                        with(activity.viewModel) {
                            addSurfaceLocal(activity.liveLocal.surfaceView)
                        }
                        activity.liveLocal.videoRunning = true
                    }
                }
            }

            is RemotePeerLeft -> {
                // Only a departure that ended the room closes the screen, returning result code
                // 100 with an empty intent before finish.
                if (value.roomEnded) {
                    activity.endCallAndExit()
                    activity.setResult(
                        100,
                        Intent()
                    )
                    activity.finish()
                }
            }

            is RemoteAudioChanged -> {
                // The surface layout is shown while remote audio is muted; null counts as unmuted.
                activity.liveRemote.setSurfaceLayoutVisible(value.audioMuted == true)
            }

            is LocalAudioChanged -> {
                activity.liveLocal.setSurfaceLayoutVisible(value.audioMuted == true)
                activity.updateMuteIcon(value.audioMuted == true)
            }

            is Reconnecting -> {
                with(activity.binding.callStatus) {
                    visibility = View.VISIBLE
                    text = "Poor connection. Reconnecting..."

                }
                // Cancelling the earlier Timer discards its task, so only one timeout can be
                // pending.
                reconnectTimer?.cancel()
                val timeoutTimer = Timer()
                // End the call if the connection is not restored within a minute
                val reconnectTimeout = object : TimerTask() {
                    override fun run() {
                        // This runs on the Timer thread; cancelling its own Timer afterwards lets
                        // that thread end.
                        activity.endCallAndExit()
                        timeoutTimer.cancel()
                    }
                }
                // 60000 ms is 60 s. Each Reconnecting event replaces the previous Timer with a new
                // one, and only the latest task is kept in activity.timer. The task runs on the
                // Timer's own thread, not the main thread.
                timeoutTimer.schedule(reconnectTimeout, 60000)
                // Kept so a later Reconnecting or Reconnected can cancel it.
                reconnectTimer = timeoutTimer
                activity.timer = reconnectTimeout
            }

            is Reconnected -> {
                // Both the stored task and its Timer are cancelled, so the timeout cannot end the
                // call after the connection returns.
                activity.timer.cancel()
                reconnectTimer?.cancel()
                reconnectTimer = null
                activity.binding.callStatus.visibility = View.GONE
            }

            is AudioOutput -> {
                // AUTOMATIC and any unknown value share the loudspeaker icon.
                val icon = when (value.speaker) {
                    "SPEAKER_PHONE" -> R.drawable.ic_speaker
                    "EARPIECE" -> R.drawable.ic_ear_speaker
                    "BLUETOOTH" -> R.drawable.ic_bluetooth_speaker
                    "WIRED_HEADSET" -> R.drawable.ic_headset_speaker
                    "AUTOMATIC" -> R.drawable.ic_speaker
                    else -> R.drawable.ic_speaker
                }
                activity.binding.speaker.setImageResource(icon)
            }

            // The local peer's own removal (LocalPeerLeft) is not shown here.
            else -> {}
        }
    }
}
