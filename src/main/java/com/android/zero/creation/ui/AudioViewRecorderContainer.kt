/*
 * A recording panel view that inflates the layout named by its first styled attribute and runs an
 * audio take through a RecordAudioViewModel. It reuses the DownloadListener callbacks as recording
 * events. Every click enters onClick, which creates the view model on first use. The mic button
 * calls pauseDownload to check the microphone permission, start the recorder and start a
 * per-second timer, while the pause button or a second mic tap calls saveFile to stop it. saveFile
 * then shows the next and try-again controls, or falls back to resetUi, and each step is mirrored
 * to recordListener under the matching callback name.
 */
package com.android.zero.creation.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.viewmodels.RecordAudioViewModel
import app.creation.DeferredUpdateTask
import app.creation.media.RecordingTimerTask
import app.player.DownloadListener
import app.player.EventCallback
import java.io.File
import java.util.Timer
import android.app.Activity

class AudioViewRecorderContainer : FrameLayout,View.OnClickListener,
    DownloadListener {

    lateinit var lifecycleOwner : LifecycleOwner
    /**
     * Outer listener for every recording event; it stays null until setRecordListener1, so events
     * raised earlier go nowhere.
     */
    var recordListener : DownloadListener? = null
    lateinit var binding: View
    lateinit var audioPlayerView : PlayerView

    lateinit var timer : TextView
    lateinit var timerContainer : LinearLayout
    lateinit var next : View
    lateinit var nextText : View
    lateinit var tryAgain : View
    lateinit var tryAgainText : View
    lateinit var micButton : View
    lateinit var pauseButton: View
    /**
     * Created by the first click in onClick; pauseDownload, finishRecording and onClick
     * dereference it with !!, so they depend on that order.
     */
    var viewModel: RecordAudioViewModel? = null

    lateinit var recordText : TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (attrs != null) {
            // Only the first styleable attribute is read, as the layout id, with -1 when unset;
            // the array is recycled at once.
            val attrsArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AudioViewRecorderContainer, 0, 0)
            val resourceId = attrsArray.getResourceId(0,-1)
            attrsArray.recycle()
            val inflater = LayoutInflater.from(context)
            // With a non-null root the layout is attached to this container and the container is
            // returned, so the lookups below search the inflated children.
            binding =  inflater.inflate(resourceId, this)
            next = binding.findViewById(R.id.go_next)
            tryAgain = binding.findViewById(R.id.record_again)
            timer =  binding.findViewById(com.shuru.nearme.R.id.timer)
            timerContainer =  binding.findViewById(R.id.timer_con)
            micButton = binding.findViewById(R.id.record_mic)
            pauseButton = binding.findViewById(R.id.record_mic_pause)
            nextText = binding.findViewById(R.id.go_next_text)
            tryAgainText =  binding.findViewById(R.id.record_again_text)
            recordText =  binding.findViewById(R.id.record_text)
            audioPlayerView = binding.findViewById(R.id.audio_player_view)

            // All six controls share one listener; onClick tells the mic buttons apart by id and
            // the others by reference.
            micButton.setOnClickListener(this)
            pauseButton.setOnClickListener(this)
            tryAgain.setOnClickListener(this)
            next.setOnClickListener(this)

            nextText?.setOnClickListener(this)
            tryAgainText?.setOnClickListener(this)
            // Starts idle; recordListener is still null here, so the resumeDownload inside resetUi
            // reaches nobody.
            resetUi()
        }
    }

    /**
     * finishRecording - stops the recording from the [onClick] handler and passes
     *     [shouldSave] on to [saveFile]
     */
    fun finishRecording(shouldSave: Boolean = true) {
        // saveFile overwrites the elapsed time with what the stopped recorder returns, so the
        // value passed here only fills the argument.
        saveFile(viewModel?.audioFile, viewModel!!.elapsedSeconds, shouldSave)
    }


    /**
     * Idle state: only the mic button, timer and prompt are visible, playback is paused without
     * releasing the player, and the listener hears resumeDownload.
     */
    fun resetUi() {
        micButton.visibility = VISIBLE
        pauseButton.visibility = GONE
        next.visibility = GONE
        nextText?.visibility = GONE
        timer.visibility = VISIBLE
        tryAgain.visibility = GONE
        tryAgainText?.visibility = GONE
        recordText.visibility = VISIBLE
        audioPlayerView.visibility = GONE
        timer?.visibility = VISIBLE
        timer?.text = "00 / 1:00"
        recordText.text = context.getString(R.string.click_button_to_start_recording)
        audioPlayerView.player?.playWhenReady = false
        recordListener?.resumeDownload()
    }

    /**
     * Try-again path: notifies the listener, returns the panel to idle, deletes the last recording
     * and calls the view model's startRecording; the recorder is started again only when the mic
     * tap reaches pauseDownload.
     */
    override fun cancelDownload() {
        recordListener?.cancelDownload()
        resetUi()
        viewModel?.let {
            it.audioFile?.delete()
            it.startRecording()
        }
    }


    /**
     * Stops the recorder and, if the recorded file exists, shows the next and
     * try-again controls and forwards the file to the listener.
     */
    override fun saveFile(file: File?, time: Int, shouldContinue: Boolean) {

        // Stops and releases the recorder and drops the tick timer; elapsedSeconds takes the value
        // stopRecording returns, so the time argument is ignored.
        viewModel?.let { vm ->
            vm.elapsedSeconds = vm.recorder.stopRecording()
            vm.recorder.release()
            vm.isRecording = false
            vm.timer?.cancel()
            vm.timer?.purge()
            vm.timer = null
        }

        // Success depends only on the view model's file existing on disk, not on the file
        // argument; with no view model or no file the panel resets.
        if (viewModel?.audioFile != null && viewModel?.audioFile!!.exists()) {
            Log.d("RecordAudioBottomSheet", "file path = ${viewModel?.audioFile!!}")
            timer.visibility = GONE
            next.visibility = VISIBLE
            nextText.visibility = VISIBLE
            tryAgain.visibility = VISIBLE
            tryAgainText.visibility = VISIBLE
            micButton.visibility = GONE
            pauseButton.visibility = GONE
            recordText.visibility = GONE

            recordListener?.saveFile(viewModel?.audioFile, viewModel!!.elapsedSeconds, shouldContinue)

        } else {
            resetUi()
        }
    }

    override fun onClick(v: View?) {
        if (viewModel == null) {
            // The callback posts a DeferredUpdateTask to this view's queue, so the update runs on
            // the UI thread whatever thread raises the callback.
            viewModel = RecordAudioViewModel().apply {
                this.recordingListener = object : EventCallback {
                    override fun onSourceChanged(time: String, port: Int, extra: String) {
                        this@AudioViewRecorderContainer.post(DeferredUpdateTask(this@AudioViewRecorderContainer,time,port))
                    }
                }
            }
        }
        // The mic button toggles: when idle it starts a take through pauseDownload, and while
        // recording it stops and saves.
        if (v != null && v.id == R.id.record_mic)  {
            if (viewModel!!.isRecording == false) {
                pauseDownload()
            } else {
                saveFile(viewModel?.audioFile, viewModel!!.elapsedSeconds, shouldContinue = true)
            }
        } else if (v != null && v.id == R.id.record_mic_pause) {
            finishRecording()
        } else if (v == tryAgain || v == tryAgainText)  {
            cancelDownload()
        } else if (v == next || v == nextText)  {
            // Next hands the recorded file to the listener through deleteFile; nothing in this
            // class deletes it here.
            recordListener?.deleteFile(viewModel?.audioFile)
        }
    }

    /**
     * Runs inside apply on the view model, so bare names such as timer, recorder and
     * startRecording resolve to the view model first and reach the view's fields only where it has
     * no such member.
     */
    override fun pauseDownload()  {

        viewModel!!.apply {
            if (ContextCompat.checkSelfPermission( ApplicationContext.context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {

                startRecording()

                recorder.apply {
                    synchronized(this) {
                        // state 1: prepared, 2: recording
                        if (mediaRecorder != null && state == 1) {
                            try {
                                mediaRecorder!!.start()
                            } catch (e: RuntimeException) {
                                Log.w("AudioRecorder", "startRecord fail, start fail: " + e.message)
                                mediaRecorder?.reset()
                                mediaRecorder?.release()
                                mediaRecorder = null
                                // This returns from pauseDownload, so isRecording, the timer
                                // and the UI changes below do not run.
                                return
                            }
                            // The start time and state 2 are set only after start has succeeded.
                            startTimeMillis = System.currentTimeMillis()
                            state = 2
                        }
                    }
                }

                isRecording = true

                // A timer left from an earlier take is cancelled before being replaced, so its
                // task stops ticking.
                timer?.cancel()
                timer?.purge()
                timer = null

                timer = Timer()
                // Elapsed time restarts at zero; RecordingTimerTask runs immediately and then
                // every 1000 ms at a fixed rate.
                elapsedSeconds = 0
                timer?.scheduleAtFixedRate(
                    RecordingTimerTask(this),
                    0, 1000
                )

                micButton.visibility = GONE
                pauseButton.visibility = VISIBLE
                next.visibility = GONE
                nextText?.visibility = GONE
                timerContainer.visibility = VISIBLE
                // Qualified because the bare timer here is the view model's Timer, not the
                // TextView.
                this@AudioViewRecorderContainer.timer.visibility = VISIBLE
                tryAgain.visibility = GONE
                tryAgainText?.visibility = GONE
                recordText.text = context.getString(R.string.record_start_msg)
                recordListener?.pauseDownload()
            }  else {

                // The denied count is read with a default of 0 and is never written in this class.
                val prefs = ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                var count = prefs.getInt("audio_per_denied_count", 0)

                // On API 30 or later with at least two denials the app's settings page opens,
                // since from Android 11 the system stops showing the dialog after repeated
                // denials; count 2 on API 30 opens settings, count 1 shows the dialog. NEW_TASK is
                // needed because the start uses the application context.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && count >= 2) {
                    val permissionIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    permissionIntent.data = Uri.fromParts(
                        "package",
                        ApplicationContext.context.getPackageName(),
                        null
                    )
                    ApplicationContext.context.startActivity(permissionIntent)
                } else {
                    val p = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // Requires activityContext to be an Activity or the cast throws; the result
                    // goes to that activity's permission callback.
                    ActivityCompat.requestPermissions(ApplicationContext.activityContext as Activity, p, 1073)
                }

                // The toast appears on both branches.
                Toast.makeText(context, context.getString(R.string.creation_permission), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Set the listener delegate interface implementation.
     */
    fun setRecordListener1(recordAudioUIHelperInterface: DownloadListener) {
        recordListener = recordAudioUIHelperInterface
    }

    /**
     * Sets the path of the audio file.
     */
    fun setAudioPath(path: String) {
        // Does nothing until the first click has created the view model.
        viewModel?.audioFile = File(path)
    }

    /**
     * Ignores the argument and forwards the view model's file.
     */
    override fun deleteFile(file : File?) {
        recordListener?.deleteFile(viewModel?.audioFile)
    }

    override fun resumeDownload() {
        recordListener?.resumeDownload()
    }
}
