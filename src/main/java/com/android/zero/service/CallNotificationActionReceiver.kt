/*
 * Handles broadcasts from the incoming-call notification buttons and other ringtone requests,
 * choosing what to do from the ACTION_TYPE extra. Accepting cancels meeting notifications, stops
 * audio through MeetingCallManager, opens DeeplinkActivity with the deep_link URL and logs an
 * event. Rejecting does the same but opens nothing. The ringtone actions only start or stop audio
 * through the same MeetingCallManager instance, so a later stop action silences what an earlier
 * play action started.
 */
package com.android.zero.service

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import app.share.AnalyticsTracker
import app.share.CommonUtils
import com.android.zero.call.MeetingCallManager
import com.android.zero.onboard.ui.DeeplinkActivity
import org.koin.java.KoinJavaComponent.inject

class CallNotificationActionReceiver : BroadcastReceiver() {
    
    /**
     * Koin resolves this on the first read of value, which happens only in the accept and reject
     * branches.
     */
    private val eventTracker: Lazy<AnalyticsTracker> = inject(AnalyticsTracker::class.java)
    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            intent.extras?.let {
                val actionType = intent.getStringExtra("ACTION_TYPE")?:""
                val redirectionUrl =intent.getStringExtra("deep_link")

                // Processing ends here for an intent that has extras but no ACTION_TYPE. An
                // ACTION_TYPE that matches none of the branches below also does nothing.
                if (actionType.isEmpty()) return

                val audioUri: Uri?
                if ("RECEIVE_CALL" == actionType) {
                    CommonUtils.cancelMeetingNotifications()
                    val contentIntent = Intent(context, DeeplinkActivity::class.java)
                    contentIntent.apply {
                        action = Intent.ACTION_VIEW
                        // NEW_TASK is required because a BroadcastReceiver context has no task to
                        // start an activity into.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("deep_link", redirectionUrl)
                        // The URL is set as the intent data as well as the extra. With no
                        // deep_link extra, the data stays unset and only a null extra is passed.
                        redirectionUrl?.let { data = Uri.parse(it) }

                        putExtra("from_notification",true)
                        putExtra("true",true)
                        // This runs while the apply block builds the intent, so audio stops before
                        // the activity is started.
                        MeetingCallManager.getInstance().stopAudio(true)
                    }
                    context.startActivity(contentIntent)
                    eventTracker.value.logEventWithAction("call_accepted")

                } else if ("CANCEL_CALL" == actionType) {
                    CommonUtils.cancelMeetingNotifications()
                    MeetingCallManager.getInstance().stopAudio(true)
                    eventTracker.value.logEventWithAction("call_rejected")
                } else if ("START_RING_TONE_FOR_LIVE" == actionType) {
                    // A missing sound_dur defaults to "long", which gives the system ringtone.
                    // "medimum" picks a packaged resource. Any other value yields null, and
                    // nothing plays.
                    audioUri = when (intent.extras?.getString("sound_dur", "long")) {
                        "long" -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                        "medimum" -> Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/2131951631")
                        else -> null
                    }

                    audioUri?.let {
                        MeetingCallManager.getInstance().playThisAudio(context, it, true) {
                        }
                    }
                } else if ("PLAY_RING_TONE" == actionType) {
                    audioUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                    audioUri?.let {
                        MeetingCallManager.getInstance().playThisAudio(context, it, true, false, false, true) {
                        }
                    }
                } else if ("STOP_RING_TONE" == actionType) {
                    MeetingCallManager.getInstance().stopAudio(true)
                }
            }
        }
    }
    
}
