/*
 * Runs as a started foreground service that announces an incoming call. Each start reads the
 * ringer mode, then loops the default ringtone behind an audio-focus request, runs a repeating
 * vibration, or stays silent. It then builds broadcast PendingIntents aimed at
 * CallNotificationActionReceiver and posts an ongoing full-screen call notification through
 * startForeground under id 120. The player, vibrator, audio manager and focus request are kept in
 * fields so onDestroy can release whatever onStartCommand acquired. stopRingtone is also posted
 * when audio focus is permanently lost.
 */
package com.android.zero.service

import app.share.intToNumber
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.onboard.ui.DeeplinkActivity
import com.google.firebase.messaging.RemoteMessage
import kotlin.math.abs

class HeadsUpNotificationService : Service(), MediaPlayer.OnPreparedListener {
    /**
     * Non-null only from its creation in onStartCommand until stopRingtone releases it.
     */
    var mediaPlayer: MediaPlayer? = null
    var vibrator: Vibrator? = null
    var audioManager: AudioManager? = null
    var audioAttributes: AudioAttributes? = null
    var handler: Handler? = null
    var focusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Set only on API 26 and up. onDestroy abandons focus with it on those versions and with
     * focusChangeListener below them.
     */
    private var focusRequest: AudioFocusRequest? = null
    var vibrateMode: Boolean = false
    private val channelId = "CallChannel_1"

    /**
     * Because this is a field, a ringer mode not matched in onStartCommand keeps the value from
     * the previous start, or true on the first start.
     */
    private var shouldRing = true


    /**
     * Stops playback if it is running, then resets and releases the player and drops the
     * reference. Calling it twice, or with no player, does nothing. Exceptions from a player in a
     * bad state are only printed.
     */
    fun stopRingtone() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the call notification: the custom layout's accept button fires the full-screen intent
     * and the decline button fires the stop intent. The message is only logged. On API 26 and up
     * the channel is created here too, because notifications on those versions take their sound
     * from the channel rather than from setSound.
     */
    private fun buildFullScreenNotification(
        message: RemoteMessage?, fullScreenPendingIntent: PendingIntent, stopPendingIntent: PendingIntent,
    ): Notification {
        Log.d("Service!!", "showFullScreenNotification: $message")

        val notificationLayout = RemoteViews(applicationContext.packageName, R.layout.notification_layout).apply {
            setOnClickPendingIntent(R.id.btn_decline, stopPendingIntent)
            setOnClickPendingIntent(R.id.btn_accept, fullScreenPendingIntent)
            setTextViewText(R.id.tv_user_name, "Incoming call")
        }

        val uri = "android.resource://" + packageName + "/" + R.raw.ringtone_medium_sigmoid
        val parsedUri: Uri? = Uri.parse(uri)
        val builder = NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.ic_call_24px)
            .setContentTitle("Incoming call").setContentText("Call...").setPriority(NotificationCompat.PRIORITY_MAX)
            .setCustomContentView(notificationLayout).setCategory(NotificationCompat.CATEGORY_CALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setOngoing(true)
            .setFullScreenIntent(fullScreenPendingIntent, true).setSound(parsedUri).setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val mAudioUri: Uri? = ("android.resource://" + packageName + "/" + R.raw.ringtone_medium_sigmoid)
                .toUri()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "Calls", NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "When you receive a call on Meetly"
            }
            val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            // Creating a channel with an id that already exists does not change its sound, so a
            // different tone needs a new channel id.
            channel.setSound(mAudioUri, audioAttributes)
            notificationManager.createNotificationChannel(channel)
        }

        val notification = builder.build().apply {
            // FLAG_INSISTENT makes the notification sound repeat until the notification is
            // cancelled or its window is opened.
            flags = Notification.FLAG_INSISTENT
        }
        return notification
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases resources in order: the player, then audio focus through whichever API
        // requested it, then the vibrator. Each step has its own try, so one failure does not skip
        // the rest.
        stopRingtone()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
            } else {
                focusChangeListener?.let { audioManager?.abandonAudioFocus(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (vibrator != null) {
                if (vibrator!!.hasVibrator()) {
                    vibrator!!.cancel()
                }
                vibrator = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        var mCallData: String? = null
        try {
            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager?

            audioManager?.let {
                // Silent turns ringing off. Vibrate turns ringing off and sets vibrateMode. Normal
                // turns ringing on.
                when (it.ringerMode) {
                    AudioManager.RINGER_MODE_SILENT -> {
                        shouldRing = false
                    }

                    AudioManager.RINGER_MODE_VIBRATE -> {
                        shouldRing = false
                        vibrateMode = true
                        Log.e("Service!!", "vibrate mode")
                    }

                    AudioManager.RINGER_MODE_NORMAL -> {
                        shouldRing = true
                    }
                }
            }

            if (shouldRing) {

                // Stops the ringtone once audio focus is lost
                val afChangeListener = Runnable { stopRingtone() }
                // Only a permanent AUDIOFOCUS_LOSS stops the ringtone; transient losses leave it
                // playing. The stop is posted to handler, which is assigned only in the API 26
                // branch below.
                focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) handler?.post(afChangeListener)
                }

                val km: KeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                mediaPlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI)
                // Looping keeps the ringtone going until stopRingtone is called.
                mediaPlayer!!.isLooping = true

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    handler = Handler()
                    audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                    // A transient gain asks other audio to pause only while the call alert lasts.
                    focusRequest =
                        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(audioAttributes!!)
                            .setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(focusChangeListener!!, handler!!).build()
                    val res = audioManager!!.requestAudioFocus(focusRequest!!)

                    // Playback starts only on an immediate grant while the device is unlocked. A
                    // delayed grant or a locked device leaves the player created but silent.
                    if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && !km.isDeviceLocked) {
                        mediaPlayer!!.start()
                    }
                } else {
                    val result = audioManager!!.requestAudioFocus(
                        focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                    )
                    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                            TODO("VERSION.SDK_INT < LOLLIPOP_MR1")
                        }

                        if (!km.isDeviceLocked) mediaPlayer!!.start()
                    }
                }
            } else if (vibrateMode) {
                vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
                val pattern = longArrayOf(0, 250, 200, 250, 150, 150, 75, 150, 75, 150)
                vibrator!!.vibrate(pattern, 0)
                Log.e("Service!!", "vibrate mode start")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After a START_STICKY restart the intent is null, so mCallData is null and the action
        // intents carry no data.
        mCallData = (intent?.extras?.getString("data"))
        try {
            var deeplink =
                "https://meetings.example/meeting/b20579c3-4d05-4d46-b1ba-2823bd5efe38?uid=26a7defd-d6eb-4dfa-aeba-27d87987fe34&roomTPId=61d420bea0fa766d7f544048"

            val redirectionIntent = Intent(this, DeeplinkActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("deep_link", deeplink)
                data = deeplink.toUri()
                putExtra("from_notification", true)
            }

            // Broadcast to the receiver with ACTION_TYPE RECEIVE_CALL. NOTIFICATION_ID 120 matches
            // the id passed to startForeground.
            val intentReceive = Intent(ApplicationContext.context, CallNotificationActionReceiver::class.java).apply {
                putExtra("ConstantApp.CALL_RESPONSE_ACTION_KEY", "ConstantApp.CALL_RECEIVE_ACTION")
                putExtra("ACTION_TYPE", "RECEIVE_CALL")
                putExtra("NOTIFICATION_ID", 120)
                putExtra("data", mCallData)
                action = "RECEIVE_CALL"
            }

            // PendingIntents are matched by action, component and request code, not by extras. The
            // distinct codes 1200, 1201 and 1202, along with distinct actions, keep these three
            // from replacing one another. FLAG_UPDATE_CURRENT swaps the newest data extras into an
            // existing match. FLAG_IMMUTABLE is added from API 23.
            val pendingReceiveIntent = PendingIntent.getBroadcast(
                ApplicationContext.context, 1200, intentReceive,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            val intentCancel = Intent(
                ApplicationContext.context, CallNotificationActionReceiver::class.java
            ).apply {

                putExtra("ConstantApp.CALL_RESPONSE_ACTION_KEY", "ConstantApp.CALL_CANCEL_ACTION")
                putExtra("ACTION_TYPE", "CANCEL_CALL")
                putExtra("NOTIFICATION_ID", 120)
                putExtra("data", mCallData)
                action = "CANCEL_CALL"
            }

            val intentDismiss = Intent(
                ApplicationContext.context, CallNotificationActionReceiver::class.java
            ).apply {
                putExtra("ACTION_TYPE", "DIALOG_CALL")
                putExtra("NOTIFICATION_ID", 120)
                putExtra("data", mCallData)
                action = "DIALOG_CALL"
            }

            val pendingCancelIntent = PendingIntent.getBroadcast(
                ApplicationContext.context, 1201, intentCancel,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            val pendingDismissIntent = PendingIntent.getBroadcast(
                ApplicationContext.context, 1202, intentDismiss,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            deeplink?.let {

                val useRequestCode = abs(291666756.intToNumber().nextInt()) % Int.MAX_VALUE
                // Writing the request code into the action makes each activity PendingIntent
                // differ from earlier ones.
                redirectionIntent.action = useRequestCode.toString()

                val pendingFlags: Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                }

                val pendingActivityIntent = PendingIntent.getActivity(
                    this@HeadsUpNotificationService, useRequestCode, redirectionIntent, pendingFlags
                )

                // The receive broadcast serves as both the full-screen intent and the accept
                // button; the cancel broadcast serves as the decline button.
                startForeground(120, buildFullScreenNotification(null, pendingReceiveIntent, pendingCancelIntent))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
    }

    companion object {
        const val defaultValue = 0
    }
}
