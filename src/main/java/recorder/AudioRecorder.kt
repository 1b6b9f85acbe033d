package recorder

import android.media.MediaRecorder
import android.util.Log
import java.io.File

/**
 * One shared MediaRecorder wrapper for voice recording. [start] only prepares the recorder
 * (state 1); the caller starts it and moves the state to 2, setting [startTimeMillis].
 * State 0 means idle.
 */
class AudioRecorder private constructor() {

    var mediaRecorder: MediaRecorder? = null
    var state: Int = 0
    var startTimeMillis: Long = 0L

    object Holder {
        val instance: AudioRecorder = AudioRecorder()
    }

    /** Sets up and prepares a recorder writing to [file]; a failed prepare leaves it idle. */
    @Synchronized
    fun start(
        audioSource: Int,
        outputFormat: Int,
        audioEncoder: Int,
        sampleRate: Int,
        bitRate: Int,
        file: File,
    ) {
        release()
        val recorder = MediaRecorder()
        try {
            recorder.setAudioSource(audioSource)
            recorder.setOutputFormat(outputFormat)
            recorder.setAudioEncoder(audioEncoder)
            recorder.setAudioSamplingRate(sampleRate)
            recorder.setAudioEncodingBitRate(bitRate)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
        } catch (e: Exception) {
            Log.w("AudioRecorder", "startRecord fail, prepare fail: " + e.message)
            recorder.reset()
            recorder.release()
            return
        }
        mediaRecorder = recorder
        state = 1
    }

    /** Whole seconds recorded so far, 0 unless recording. */
    @Synchronized
    fun currentSeconds(): Int {
        if (state != 2) return 0
        return ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()
    }

    /** Stops a running recording and returns its length in whole seconds (0 if none ran). */
    @Synchronized
    fun stopRecording(): Int {
        val seconds = currentSeconds()
        if (state == 2) {
            try {
                mediaRecorder?.stop()
            } catch (e: RuntimeException) {
                Log.w("AudioRecorder", "stopRecord fail: " + e.message)
            }
        }
        state = 0
        return seconds
    }

    /** Frees the recorder; it has to be started again before the next recording. */
    @Synchronized
    fun release() {
        mediaRecorder?.reset()
        mediaRecorder?.release()
        mediaRecorder = null
        state = 0
    }
}
