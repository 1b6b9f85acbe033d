/*
 * Plays a ringtone or a repeating vibration for an incoming call, based on the device ringer mode,
 * and stops it after a fixed timeout. playThisAudio sets status and vstatus from the ringer mode.
 * It then either requests transient audio focus and starts a MediaPlayer, or starts vibrating, and
 * posts delayedStopRunnable to run 32 seconds later. That runnable, or an outside call to
 * stopAudio, stops the player, cancels vibration and abandons focus. The player, handler, listener
 * and pending runnable are fields shared across calls, so getInstance hands out one process-wide
 * instance.
 */
package com.android.zero.call

import dispatcher.NotificationDispatcher
import app.share.AnalyticsTracker
import android.app.KeyguardManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import app.notification.handler.MissedCallNotification
import org.koin.java.KoinJavaComponent.inject
import java.util.concurrent.TimeUnit

class MeetingCallManager {
    lateinit var delayedStopRunnable: Runnable
    var mvibrator: Vibrator? = null
    private var handler: Handler? = null
    var playbackAttributes: AudioAttributes? = null
    var audioManager: AudioManager? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Both flags keep their values between calls, so a ringer mode outside the three handled cases
     * leaves whatever the previous call set.
     */
    private var status = true
    private var vstatus = false

    var afChangeListener: AudioManager.OnAudioFocusChangeListener? =
        null

    fun playThisAudio(
        context: Context,
        uri: Uri,
        skipIfPlaying: Boolean,
        looping: Boolean = false,
        forceRing: Boolean = false,
        sendMissedCall: Boolean = false,
        timeOutBlock: () -> Unit,
    ) {

        // If a player from an earlier call is still playing, skipIfPlaying makes this call return
        // at once and keeps the earlier timeout pending; otherwise the old player is stopped
        // before new playback.
        mediaPlayer?.let {
            if (it.isPlaying) {
                if (skipIfPlaying) {
                    return
                } else {
                    mediaPlayer?.stop()
                }
            }
        }
        // Cancels the earlier call's timeout so it cannot stop this new audio or run timeOutBlock
        // early; the isInitialized check avoids reading the lateinit field before the first call
        // assigns it.
        if (::delayedStopRunnable.isInitialized) {
            handler?.removeCallbacks(delayedStopRunnable)
        }
        try {


            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioManager?.let {
                when (audioManager!!.ringerMode) {
                    AudioManager.RINGER_MODE_SILENT -> {
                        status = false
                        vstatus = false
                    }
                    AudioManager.RINGER_MODE_VIBRATE -> {
                        status = false
                        vstatus = true
                        Log.e("Service!!", "vibrate mode")
                    }

                    AudioManager.RINGER_MODE_NORMAL -> status = true
                }
            }

            Log.d("SilentMode!!", "$status $vstatus")

            // forceRing turns any mode, including silent or vibrate, into sound playback, and
            // vstatus is then ignored.
            if (forceRing) {
                status = forceRing
            }

            if (status) {
                // Only a permanent loss pauses the player; transient losses are ignored, and
                // nothing resumes playback afterwards.
                afChangeListener =
                    AudioManager.OnAudioFocusChangeListener { focusChange ->
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            mediaPlayer?.let {
                                if (it.isPlaying) {
                                    it.pause()
                                }
                            }
                        }
                    }

                val km =
                    context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                // create returns null if the uri cannot be prepared; the player calls are then
                // skipped and the timeout is still scheduled.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer.create(context, uri)
                mediaPlayer?.isLooping = looping

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Handler() binds to the calling thread's Looper; otherwise it is created just
                    // before the timeout is posted.
                    handler = Handler()
                    playbackAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()

                    // Playback starts only on an immediate grant; a delayed or failed result
                    // leaves the player silent, while the timeout below is still posted.
                    val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(playbackAttributes!!)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(
                            afChangeListener!!,
                            handler!!
                        )
                        .build()
                    if (audioManager!!.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        mediaPlayer?.start()
                    }
                } else {
                    if (audioManager!!.requestAudioFocus(
                            afChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                        ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                    ) {
                        mediaPlayer?.start()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            km.isDeviceLocked
                        }
                    }
                }
            } else if (vstatus) {
                // The pattern alternates off and on durations in milliseconds, and repeat index 0
                // loops it from the start until stopAudio cancels it.
                mvibrator =
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

                mvibrator?.vibrate(
                    longArrayOf(0, 250, 200, 250, 150, 150, 75, 150, 75, 150),
                    0
                )

                Log.e("Service!!", "vibrate mode start")
            }

            // On timeout, optionally posts a missed-call notification, then stops sound and
            // vibration and returns control through timeOutBlock; callbacks are not removed
            // because this runnable is the one running.
            delayedStopRunnable = Runnable {
                Log.d("Incoming Call!!", "10 Seconds")
                if (sendMissedCall) {
                    val analyticsLogger: AnalyticsTracker by inject<AnalyticsTracker>(AnalyticsTracker::class.java)
                    val map =
                        mapOf("deep_link" to "/myCallLogs", "title" to "You have got miss call on SampleApp")
                    MissedCallNotification(map, analyticsLogger)
                        .also {
                            NotificationDispatcher.dispatch(it, context)
                        }
                }
                stopAudio()
                timeOutBlock()
            }

            if (handler == null) {
                handler = Handler()
            }
            // Posted for every ringer mode, including silent, so timeOutBlock runs 32000 ms later
            // even when nothing played, unless a newer playThisAudio or stopAudio(true) removes
            // it.
            handler?.postDelayed(delayedStopRunnable, TimeUnit.SECONDS.toMillis(32))

        } catch (e: Exception) {
            // Any exception above is only logged, and if it happens before postDelayed, no timeout
            // is scheduled.
            e.printStackTrace()
        }
    }

    /**
     * Each step is null-guarded, so calling it before any playback does nothing; removeCallbacks
     * set to true also cancels the pending timeout, so timeOutBlock will not run.
     */
    fun stopAudio(removeCallbacks: Boolean = false) {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
        mvibrator?.cancel()
        afChangeListener?.let { audioManager?.abandonAudioFocus(it) }

        if (removeCallbacks) {
            handler?.removeCallbacks(delayedStopRunnable)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: MeetingCallManager? = null

        private fun createInstance() = MeetingCallManager()

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized keeps two threads from each creating one.
         */
        fun getInstance(): MeetingCallManager = INSTANCE ?: synchronized(
            this
        ) {
            INSTANCE ?: createInstance().also {
                INSTANCE = it
            }
        }
    }
}
