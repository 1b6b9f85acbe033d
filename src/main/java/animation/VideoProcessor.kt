/*
 * Builds ffmpeg argument lists for one-frame thumbnails and for re-encoding videos, runs them
 * through the native FFmpegCmd entry point, and reads video and image dimensions with rotation
 * applied. Both builders measure the source with getVideoSize first. They swap the target box for
 * portrait sources and turn it into a scale expression with buildScaleFilter. runCommand is where
 * commands are executed, and execute reduces its events to one boolean.
 */
package animation

import Jni.FFmpegCmd
import android.net.Uri
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.FileUtils
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import app.share.CommonUtils
import com.android.zero.common.ApplicationContext
import ffmpeg.CommandList
import ffmpeg.FfmpegCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class VideoProcessor {

    fun buildThumbnailCommand(
        inputPath: String,
        targetWidth: Int,
        targetHeight: Int,
        outputThumbnail: String
    ): CommandList {
        val sizeData = getVideoSize(inputPath)
        var w = targetWidth
        var h = targetHeight
        // Portrait means the rotation-corrected source is taller than wide; the target is then
        // swapped, so 1280x720 becomes 720x1280.
        val isPortrait = sizeData.height > sizeData.width
        if (isPortrait) {
            w = targetHeight
            h = targetWidth
        }
        val command = CommandList()
        command.add("ffmpeg")
        // -ss placed before -i seeks the input, so the single frame taken is at one second, not
        // the first frame.
        command.add("-ss")
        command.add("00:00:01.00")
        command.add("-i")
        command.add(inputPath)
        command.add("-vf")
        // force_original_aspect_ratio=decrease shrinks the box to keep the source ratio, so the
        // thumbnail fits inside w by h.
        command.add(
            "scale=" + buildScaleFilter(
                w, h, isPortrait
            ) + ":force_original_aspect_ratio=decrease"
        )
        command.add("-vframes")
        command.add("1")
        command.add(outputThumbnail)
        return command
    }

    fun buildTranscodeCommand(
        inputPath: String,
        targetWidth: Int,
        targetHeight: Int,
        frameRate: Int,
        bitRate: Int,
        outputPath: String
    ): CommandList {
        val sizeData = getVideoSize(inputPath)
        val isPortrait = sizeData.height > sizeData.width
        var w = targetWidth
        var h = targetHeight
        if (isPortrait) {
            w = targetHeight
            h = targetWidth
        }
        val command = CommandList()
        command.add("ffmpeg")
        command.add("-y")
        command.add("-i")
        command.add(inputPath)
        command.add("-filter_complex")

        var filterString = "scale=${buildScaleFilter(w, h, isPortrait)},"
        // setdar pins the display aspect to the measured source size, e.g. 1080/1920 for a rotated
        // portrait clip.
        filterString += "setdar=" + sizeData.width.toString() + "/" + sizeData.height.toString()

        command.add(filterString)
        command.add("-r")
        command.append(frameRate)
        command.add("-b")
        // Values of 1000 or more become whole megabits by integer division: 2500 gives "2M", and
        // 800 gives "800K".
        val bitrate: String =
            (if (bitRate >= 1000) (bitRate / 1000).toString() + "M" else bitRate.toString() + "K")
        command.add(bitrate)
        command.add("-preset")
        command.add("superfast")
        command.add(outputPath)
        return command
    }

    /**
     * Returns the width:height part of a scale filter. A non-positive free side is derived from
     * the other side and the input aspect a, then rounded down to an even number by
     * trunc(.../2)*2. For example, landscape with w=0 and h=720 gives "trunc(oh*a/2)*2:720".
     * Portrait checks only h, and landscape checks only w.
     */
    fun buildScaleFilter(w: Int, h: Int, isPortrait: Boolean): String {
        if (isPortrait) {
            return if (h > 0) "$w:$h" else "$w:trunc(ow*(1/a)*(1/2))*2"
        } else {
            return if (w > 0) "$w:$h" else "trunc(oh*a/2)*2:$h"
        }
    }

    /**
     * Returns true once dest holds a copy of src. If the channel transfer throws, releases after Q
     * retry with FileUtils.copy, while Q and earlier return false. An exception from the retry
     * reaches the outer catch and also yields false.
     */
    fun copyFile(src: String, dest: String): Boolean {
        try {
            try {
                FileInputStream(src).channel.use { inputChannel ->
                    FileOutputStream(dest).channel.use { outputChannel ->
                        outputChannel.transferFrom(inputChannel, 0, inputChannel.size())
                    }
                }
                var size = File(dest).length()
                size = size.div(1024)
                size = size.div(1024)
                CommonUtils.logDebug("FILE_PROCESSING", "output file size: mb = $size")
                return true
            } catch (e: Exception) {
                if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)) {
                    FileInputStream(src).use { input -> FileOutputStream(dest).use { output -> FileUtils.copy(input, output) } }
                    var size = File(dest).length()
                    size = size.div(1024)
                    size = size.div(1024)
                    CommonUtils.logDebug(
                        "FILE_PROCESSING",
                        "output file size: mb = $size"
                    )
                    return true
                } else {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun runCommand(command: CommandList, timeOut: Long, callback: FfmpegCallback) {
        // Elements are joined with no separator, so the logged line is for reading, not for
        // running.
        val list = command.toTypedArray()
        var s = ""
        for (element in list) {
            s += element.toString()
        }
        CommonUtils.logDebug("EpMediaF", "cmd:$s")

        // The caller's callback is wrapped in a forwarder that passes each event straight through;
        // timeOut reaches the native call unchanged.
        FFmpegCmd.exec(
            list,
            timeOut,
            CallbackForwarder(callback)
        )
    }

    /**
     * Runs the command and reports once whether it succeeded; progress is not reported.
     */
    fun execute(command: CommandList, timeOut: Long, onResult: (Boolean) -> Unit) {
        runCommand(command, timeOut, object : FfmpegCallback {
            override fun onFailure() {
                onResult(false)
            }

            override fun onProgress(progress: Float) {
            }

            override fun onSuccess() {
                onResult(true)
            }
        })
    }

    private class CallbackForwarder(private val callback: FfmpegCallback) : FfmpegCallback {
        override fun onFailure() {
            callback.onFailure()
        }

        override fun onProgress(progress: Float) {
            callback.onProgress(progress)
        }

        override fun onSuccess() {
            callback.onSuccess()
        }
    }

    /**
     * Reads a video's display size; an unreadable source releases the retriever and rethrows. A
     * missing width or height becomes 0, so a file without a video track gives 0x0, which both
     * builders treat as landscape.
     */
    fun getVideoSize(contentURI: String): Size {
        val metadataRetriever = MediaMetadataRetriever()
        try {
            metadataRetriever.setDataSource(contentURI)
        } catch (e: Exception) {
            metadataRetriever.release()
            throw e
        }
        var videoWidth = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        var videoHeight = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        if (!videoWidth.isNullOrEmpty() && !videoHeight.isNullOrEmpty()) {
            val rotationDegrees = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // Only the strings "90" and "270" trigger the swap: a 1920x1080 clip tagged 90 reports
            // 1080x1920.
            if (rotationDegrees == "90" || rotationDegrees == "270") {
                // A rotated video is displayed with width and height exchanged
                val rotatedWidth = videoHeight
                videoHeight = videoWidth
                videoWidth = rotatedWidth
            }
        }
        metadataRetriever.release()
        val width = videoWidth?.toInt() ?: 0
        val height = videoHeight?.toInt() ?: 0
        return Size(width, height)
    }

    /**
     * Reads image bounds without decoding pixels, using inJustDecodeBounds. The file is opened
     * twice because the bounds decode consumes the first stream. A 90 or 270 degree EXIF
     * orientation swaps the sides, so a 4000x3000 photo reports 3000x4000.
     */
    fun getImageSize(path: String): Size {
        val uri = Uri.fromFile(File(path))
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        val activityContext = ApplicationContext.activityContext
        val inputStream = activityContext.contentResolver?.openInputStream(uri)
        inputStream!!.use { BitmapFactory.decodeStream(it, null, options) }

        val exifInputStream = activityContext.contentResolver?.openInputStream(uri)
        val exif = exifInputStream!!.use { ExifInterface(it) }
        val orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION)
        // A missing orientation tag counts as normal, so the size is left unswapped.
        val angle = (orientation?.toInt() ?: ExifInterface.ORIENTATION_NORMAL)

        if (angle == ExifInterface.ORIENTATION_ROTATE_90 || angle == ExifInterface.ORIENTATION_ROTATE_270) {
            val temp = options.outWidth
            options.outWidth = options.outHeight
            options.outHeight = temp
        }
        return Size(options.outWidth, options.outHeight)
    }
}
