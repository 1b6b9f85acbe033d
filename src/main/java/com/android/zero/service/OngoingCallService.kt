/*
 * Keeps a one-to-one call alive as a foreground service while it rings and while it runs, and ends
 * it when no one answers or the other side leaves. onCreate injects baseInLiveViewModel, creates
 * the notification channel and starts a 32-second timeout. It also registers an observer on
 * CommonViewModel.isCallReceived that cancels that timeout, and starts collecting room events. A
 * PEER_JOINED event restarts this service with classFlag 2, so onStartCommand reposts the
 * notification with the caller's name and a tap target of InLiveActivity. onDestroy cancels the
 * timer, removes the observer, cancels the scope and resets the shared CommonViewModel flags.
 */
package com.android.zero.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import app.coroutine.CoroutineScopeOwner
import app.service.OngoingCallServiceInjector
import dagger.hilt.android.internal.managers.ServiceComponentManager
import android.app.Service
import app.room.PeersJoined
import app.room.PeersUpdated
import app.room.RemotePeerLeft
import app.room.RoomEvent
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.shuru.live.inlive.data.UserMetaData
import com.android.shuru.live.inlive.presentation.BaseInLiveViewModel
import com.android.zero.R
import com.android.zero.call.MeetingCallManager
import com.android.zero.live.beforelive.presentation.RingingActivity
import com.android.zero.live.inlive.presentation.InLiveActivity
import com.android.zero.viewmodels.CommonViewModel
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OngoingCallService : Service(), CoroutineScopeOwner {
    /**
     * Set by the injector at the start of onCreate and read later from the Timer thread and from
     * coroutines, so injection must stay ahead of the timer and the launches.
     */
    lateinit var baseInLiveViewModel: BaseInLiveViewModel

    override var coroutineScope: CoroutineScope? = null

    val tag = "OngoingService"
    /**
     * A cancelled Timer cannot schedule again, so once the call is received the timeout is gone
     * for the rest of this service's life.
     */
    lateinit var timer : Timer
    /**
     * Kept as a field so onDestroy can remove the very instance that observeForever registered.
     */
    private lateinit var callReceivedObserver: Observer<Boolean>

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // As Hilt's generated service base does: the service component fills baseInLiveViewModel.
        (ServiceComponentManager(this).generatedComponent() as OngoingCallServiceInjector).injectOngoingCallService(this)
        super.onCreate()
        // Every launch below goes through coroutineScope?., so it is skipped while the scope is
        // still null.
        CoroutineScopeOwner.CoroutineScopeDefaults.initCoroutineScope(this)
        Log.i(tag, "onCreate: ")

        // Notification channels exist only from API 26, and the id "ongoingcall" must match the
        // one passed to the builder in onStartCommand.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "ongoingcall",
                "Ongoing Call",
                NotificationManager.IMPORTANCE_HIGH
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(notificationChannel)
        }

        // Closes the room and stops the service unless the call is received in time
        timer = Timer()
        // Runs on the Timer's own thread after 32000 ms; stopSelf is called right after launching
        // close and does not wait for it to finish.
        timer.schedule(object : TimerTask() {
            override fun run() {
                coroutineScope?.launch {
                    baseInLiveViewModel.close()
                }
                stopSelf()
            }
        }, 32000)

        callReceivedObserver = object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // Only a true value cancels the timeout; the false that onDestroy posts has no
                // effect here.
                if(t==true) {
                    CommonViewModel.makeItMissCall.postValue(false)
                    timer.cancel()
                }
            }
        }
        CommonViewModel.isCallReceived.observeForever(callReceivedObserver)

        coroutineScope?.launch {
            baseInLiveViewModel.observeRtc()
        }

        coroutineScope?.launch {
            baseInLiveViewModel.onRtcDataEventUpdate?.collect(RtcEventCollector(this@OngoingCallService))
        }

    }

    /**
     * Handles each room event inside the collecting coroutine and keeps a reference to the service
     * to reach its view model and lifecycle calls.
     */
    private class RtcEventCollector(val ongoingCallService: OngoingCallService) :
        FlowCollector<RoomEvent> {
        override suspend fun emit(value: RoomEvent) {
            Log.i(ongoingCallService.tag, value.toString())
            if (value is PeersUpdated) {
                if(value.type=="PEER_LEFT"){
                    ongoingCallService.stopForeground(true)
                    ongoingCallService.stopSelf()
                    // Close is skipped when the room is no longer connected.
                    if(ongoingCallService.baseInLiveViewModel.isRoomConnected){
                        ongoingCallService.baseInLiveViewModel.close()
                    }
                }
                // The answer path routes audio, stops the ringing audio and posts isCallReceived
                // true, which cancels the timeout. It then sends itself a start command with
                // classFlag 2 so the notification shows the peer's name from its JSON metadata.
                if(value.type=="PEER_JOINED"){
                    ongoingCallService.baseInLiveViewModel.switchAudioOutput("AUTOMATIC")
                    MeetingCallManager.getInstance().stopAudio()
                    CommonViewModel.isCallReceived.postValue(true)
                    val peer = value.peer
                    val userMetaData =
                        Gson().fromJson<UserMetaData>(peer.metaData, UserMetaData::class.java)
                    val peerName = userMetaData.name
                    val serviceIntent = Intent(ongoingCallService.applicationContext, OngoingCallService::class.java)
                    serviceIntent.putExtra("classFlag",2)
                    serviceIntent.putExtra("callType", "Ongoing Call")
                    serviceIntent.putExtra("callerName", peerName)
                    ongoingCallService.startService(serviceIntent)
                }
            } else if (value is RemotePeerLeft) {
                // A remote peer leaving while the room stays open is ignored here.
                if (value.roomEnded) {
                    ongoingCallService.stopForeground(true)
                    ongoingCallService.stopSelf()
                    if(ongoingCallService.baseInLiveViewModel.isRoomConnected) {
                        ongoingCallService.baseInLiveViewModel.close()
                    }
                }
            } else if (value is PeersJoined) {

            }
        }
    }

    override fun onDestroy() {
        Log.i(tag, "onDestroy: ")
        timer.cancel()
        // Removed before isCallReceived is reset below, so the false never reaches this observer.
        CommonViewModel.isCallReceived.removeObserver(callReceivedObserver)

        StartLiveIntent.resetValues()
        coroutineScope?.cancel()
        CommonViewModel.makeItMissCall.postValue(false)
        CommonViewModel.onGoingCall.postValue(false)
        CommonViewModel.isCallReceived.postValue(false)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        StartLiveIntent.isRoomActive = true
        val callType = intent?.getStringExtra("callType")
        val contactName = intent?.getStringExtra("callerName")
        // With a null intent classFlag is null, which is not 1, so it takes the in-call branch
        // just like the default of 2; only 1 selects RingingActivity.
        val classFlag = intent?.getIntExtra("classFlag", 2)

        val intentNotification: Intent
        var requestCode = 0
        CommonViewModel.onGoingCall.postValue(true)

        if (classFlag == 1) {
            intentNotification = Intent(this, RingingActivity::class.java)
        } else {
            // Posting true here also cancels the 32-second timeout through the observer.
            CommonViewModel.isCallReceived.postValue(true)
            intentNotification = Intent(this, InLiveActivity::class.java)
        }

        var pendingIntent: PendingIntent? = null

        // FLAG_IMMUTABLE needs API 23, so older versions pass only FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(
                this,
                requestCode, intentNotification,
                FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                this,
                requestCode, intentNotification,
                FLAG_UPDATE_CURRENT
            )
        }

        var intentDisconnect: Intent

        if (classFlag == 1) {
            intentDisconnect = Intent(this, RingingActivity::class.java)
        } else {
            intentDisconnect = Intent(this, InLiveActivity::class.java)
        }
        intentDisconnect.putExtra("EndCall", true)

        var pendingIntentDisconnect: PendingIntent? = null

        // Request code 1 keeps this PendingIntent apart from the content one, because intents that
        // differ only in extras such as EndCall would otherwise be treated as equal and share one
        // PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentDisconnect = PendingIntent.getActivity(
                this,
                requestCode+1, intentDisconnect,
                FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
            )
        } else {
            pendingIntentDisconnect = PendingIntent.getActivity(
                this,
                requestCode+1, intentDisconnect,
                FLAG_UPDATE_CURRENT
            )
        }

        val notification = NotificationCompat.Builder(this, "ongoingcall")
            .setContentTitle(contactName)
            .setContentText(callType)
            .setSmallIcon(R.drawable.ic_launcher_round)
            .setContentIntent(pendingIntent)
            .addAction(
                R.drawable.ic_end_call,
                HtmlCompat.fromHtml(
                    "<font color=\"" + ContextCompat.getColor(
                        this,
                        R.color.red_disconnect
                    ) + "\">End Call</font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ),
                pendingIntentDisconnect
            ).build()

        // Every start command reuses id 112, so a restart replaces the notification instead of
        // adding another.
        startForeground(112, notification)


        // The service is not recreated if the system kills it.
        return START_NOT_STICKY
    }

}
