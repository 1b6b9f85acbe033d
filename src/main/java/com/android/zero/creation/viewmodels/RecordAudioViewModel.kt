/*
 * Starts microphone recording into a newly generated AAC media file. startRecording first creates
 * the file and stores it in audioFile. It then passes the MIC source, the MPEG-4 container, the
 * AAC encoder, a sample rate, a bit rate and the file to the recorder. The rates come from the
 * remote media-process config when that config is enabled, and from fixed values otherwise. An
 * exception from the config lookup or from the start call is reported rather than thrown to the
 * caller.
 */
package com.android.zero.creation.viewmodels

import android.media.MediaRecorder.AudioEncoder
import android.media.MediaRecorder.AudioSource
import android.media.MediaRecorder.OutputFormat
import androidx.lifecycle.ViewModel
import app.player.EventCallback
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.aws.FileUtilities
import app.helpers.reportException
import recorder.AudioRecorder
import java.io.File
import java.util.Timer

/**
 * This class is responsible for managing audio recording
 */
class RecordAudioViewModel: ViewModel() {
    val recorder: AudioRecorder = AudioRecorder.Holder.instance
    var recordingListener: EventCallback? = null
    var isRecording: Boolean = false
    var timer: Timer? = null
    lateinit var audioFile: File
    var elapsedSeconds = 0

    /**
     * Start audio recording
     */
    fun startRecording() {
        // This call runs outside the try block, so a null from generateMediaFile makes the !!
        // throw to the caller instead of being reported. audioFile stays uninitialised until this
        // line succeeds.
        audioFile = FileUtilities.generateMediaFile(FileUtilities.FILE_TYPE_AAC, FileUtilities.MEDIA_DIR_AUDIO)!!

        try {
            val audioProcessConfig = FirebaseRemoteConfigUtil.clientMediaProcessConfig
            val isCompressionEnabled = audioProcessConfig?.enabled ?: false
            // A missing config or a null enabled flag selects the fixed settings. With the flag
            // on, a remote bitRate of 96 becomes 96000 bits per second, and a missing sampleRate
            // falls back to 44100.
            if (isCompressionEnabled) {
                // Remote audio settings, with fixed fallbacks when they are absent
                recorder.start(
                    AudioSource.MIC,
                    OutputFormat.MPEG_4,
                    AudioEncoder.AAC,
                    audioProcessConfig?.audio?.sampleRate ?: 44100,
                    (audioProcessConfig?.audio?.bitRate ?: 128) * 1000,
                    audioFile,
                )
            } else {
                synchronized(recorder) {
                    recorder.start(
                        AudioSource.MIC,
                        OutputFormat.MPEG_4,
                        AudioEncoder.AAC,
                        44100,
                        128000,
                        audioFile,
                    )
                }
            }
        } catch (e: Exception) {
            e.reportException()
        }
    }
}
