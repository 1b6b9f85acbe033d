/*
 * Camera screen that takes a picture or records a video and returns the resulting file path as the
 * activity result. onCreate reads the "mode" extra to pick camera mode, facing and capture icon,
 * then wires the camera listener and click handlers. Recording starts through pauseDownload: a new
 * RecordVideoViewModel is made, the UI switches to recording, takeVideo writes to a new MP4 file,
 * and a one-second timer counts elapsed time. saveFile stops that timer, restores the capture UI
 * and hands the file to deleteFile, which finishes with the path in a one-item MEDIA_RESULTS list.
 */
package com.android.zero.media

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil

import app.base.BaseActivity
import app.home.tabs.IndexedClickListener
import app.home2.ClickDispatcher
import app.player.DownloadListener
import app.player.EventCallback
import app.share.hideView
import app.share.makeVisible
import app.ui.binding.CameraBindingBase

import com.android.zero.R
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.media.picker.MediaConstants
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode

import recording.ElapsedSecondsTask
import recording.ShuruCameraListener
import recording.TimeUpdateRunnable

import java.io.File
import java.util.ArrayList
import java.util.Timer

class ShuruCameraActivity : BaseActivity(), View.OnClickListener, DownloadListener {
    var captureMode = Mode.PICTURE
    lateinit var binding: CameraBindingBase
    /**
     * Null until the first recording starts, so every use before that goes through a safe call.
     */
    private var recordViewModel: RecordVideoViewModel? = null

    override fun onClick(v: View?) {

    }

    /**
     * Cancels and clears the recording timer before the activity finishes, so no tick runs after
     * the result is set.
     */
    override fun saveFile(filepath: File?, duration: Int, isImage: Boolean) {
        recordViewModel?.timer?.cancel()
        recordViewModel?.timer = null
        binding.timerContainer.hideView()
        binding.capture.makeVisible()
        binding.recordMicPause.hideView()
        deleteFile(filepath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera)
        binding.cameraView.setLifecycleOwner(this)

        val bundle = intent.extras
        // With no extras requestedMode is null and neither setMode branch runs. With extras but no
        // "mode" key it falls back to the PICTURE name.
        val requestedMode = if (bundle != null) {
            bundle.getString("mode", Mode.PICTURE.name)
        } else {
            null
        }
        //set camera view according to the requested mode
        if(Mode.PICTURE.name == requestedMode) {
            binding.cameraView.setMode(Mode.PICTURE)
        }
        else if(Mode.VIDEO.name == requestedMode) {
            binding.cameraView.setMode(Mode.VIDEO)
        }

        binding.capture.makeVisible()
        // A substring test, unlike the equality checks above: any mode string containing "VIDEO"
        // selects video capture, back camera and the record icon. A null or other value selects
        // picture mode with the front camera.
        if (requestedMode?.contains(Mode.VIDEO.name) == true) {
            captureMode = Mode.VIDEO
            binding.cameraView.setFacing(Facing.BACK)
            binding.capture.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_record_video))
        } else {
            captureMode = Mode.PICTURE
            binding.cameraView.setFacing(Facing.FRONT)
        }
        binding.recordMicPause.hideView()

        binding.cameraView.addCameraListener(ShuruCameraListener(this))
        binding.capture.setOnClickListener(ClickDispatcher(this, 5))
        binding.recordMicPause.setOnClickListener(IndexedClickListener(this, 1))
        binding.flashImage.setOnClickListener { onClick(binding.flashImage) }
    }

    /**
     * Builds a fresh view model on each call, dropping the old count and listener. The old timer
     * is cancelled first because the new model starts with none.
     */
    fun startRecord() {
        recordViewModel?.timer?.cancel()
        recordViewModel = RecordVideoViewModel()
        binding.cameraView.setMode(Mode.VIDEO)
        binding.recordMicPause.makeVisible()
        binding.capture.hideView()
        binding.timerContainer.makeVisible()
        // The isTakingVideo check stops a second takeVideo while one is running. A denied
        // permission opens settings and skips recording.
        if (!binding.cameraView.isTakingVideo && recordViewModel!!.hasCameraPermission()) {
            FileUtilities.generateMediaFile(FileUtilities.FILE_TYPE_MP4, FileUtilities.MEDIA_DIR_VIDEO)?.let { filepath ->
                binding.cameraView.takeVideo(filepath)

                recordViewModel!!.timeListener = object : EventCallback {
                    // Posted with runOnUiThread so the timer text is updated on the main thread,
                    // whatever thread raises the callback.
                    override fun onSourceChanged(time: String, totalSeconds: Int, filepath: String) {
                        runOnUiThread(
                            TimeUpdateRunnable(
                                this@ShuruCameraActivity,
                                time,
                                totalSeconds,
                                0
                            )
                        )
                    }
                }
                // Start counting and update UI at regular intervals.
                val viewModel = recordViewModel!!
                if (viewModel.hasCameraPermission()) {
                    viewModel.timer?.let {
                        it.cancel()
                        viewModel.timer?.purge()
                        viewModel.timer = null
                    }
                    val timer = Timer()
                    viewModel.timer = timer
                    viewModel.elapsedSeconds = 0
                    // Zero delay and a 1000 ms period, so the task runs at once and then about
                    // every second, for example 0, 1000, 2000 ms.
                    timer.scheduleAtFixedRate(ElapsedSecondsTask(viewModel), 0L, 1000L)
                }
            }
        }
    }

    /**
     * Stops the timer thread so it does not keep running after the activity is gone.
     */
    override fun onDestroy() {
        recordViewModel?.timer?.cancel()
        super.onDestroy()
    }

    /**
     * The DownloadListener pause callback is what starts video recording here.
     */
    override fun pauseDownload() {
        startRecord()
    }

    override fun resumeDownload() {
    }

    override fun cancelDownload() {
    }

    /**
     * A null file or path does nothing and the activity stays open. Otherwise it sets RESULT_OK
     * with a list holding one path and finishes.
     */
    override fun deleteFile(file: File?) {
        file?.path?.let {
            val data = Intent()
            val mediaFileList: ArrayList<String> = ArrayList()
            mediaFileList.add(it)
            data.putExtra(MediaConstants.MEDIA_RESULTS, mediaFileList)
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
