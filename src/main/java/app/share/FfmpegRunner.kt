package app.share

import Jni.FFmpegCmd
import b.a_2
import b.f_2

object FfmpegRunner {
    @JvmStatic
    fun execute(commands: a_2, timeout: Long, callback : f_2){
        // The busy flag is set before the native command starts.
        setFfmpegOccupied(true)
        val commandArray = commands.toTypedArray()
        var command = ""

        for (cmd in commandArray) command+=commandArray

        // Each callback from the native run is forwarded unchanged to the caller's callback.
        FFmpegCmd.exec(commandArray,timeout,object : f_2 {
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
