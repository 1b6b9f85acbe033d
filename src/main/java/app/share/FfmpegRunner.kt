/*
 * Runs an FFmpeg command list through FFmpegCmd.exec with the given timeout, after first calling
 * setFfmpegOccupied(true). Success, progress and failure callbacks are relayed unchanged to the
 * caller's listener.
 */
package app.share

import Jni.FFmpegCmd
import VideoHandle.CmdList
import VideoHandle.OnEditorListener

object FfmpegRunner {
    @JvmStatic
    fun execute(commands: CmdList, timeout: Long, callback : OnEditorListener){
        setFfmpegOccupied(true)
        val commandArray = commands.toTypedArray()
        var command = ""

        for (cmd in commandArray) command+=commandArray

        FFmpegCmd.exec(commandArray,timeout,object : OnEditorListener {
            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onProgress(progress: Float) {
                callback.onProgress(progress)
            }

            override fun onFailure() {
                callback.onFailure()

            }
        })


    }
}
