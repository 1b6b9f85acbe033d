/*
 * Merges a video with a quote image into one new video through ffmpeg and reports the outcome
 * through the supplied callbacks. When invoked with the video path, video URI and quote image
 * path, it builds the callback objects and picks an output file in an app-named videos folder. It
 * then sizes the image to the video's width and builds a command that pads the video downward and
 * lays the image into the added strip. The run goes to FfmpegRunner with an FfmpegResultHandler,
 * and any throwable is reported, tracked and sent to the error callback with the output path.
 */
package app.ui.quotes

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.compose.ui.geometry.Size
import app.base.BaseActivity
import app.helpers.reportException
import app.share.EventTracker
import app.share.FfmpegRunner
import app.share.getAppName
import app.share.getImageSize
import app.share.getVideoSize
import app.share.setFfmpegOccupied
import ffmpeg.CommandList
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.aws.FileUtilities
import java.io.File

class AnalyticsManager(
    private val onStart:  (() -> Unit)?,
    private val onComplete: (String) -> Unit,
    private val imageUri: Uri,
    private val onFailure: (() -> Unit)?,
    private val onDismiss: () -> Unit,
    private val context : Context,
    private val onFallback : () -> Unit,
) : (String?, Uri, String?) -> Unit  {
    override fun invoke(videoPath: String?, videoUri: Uri, quotePath: String?) {
        onStart?.invoke()
        // VideoShareHandler passes a video path only once it checked it is a non-empty video file
        videoPath!!

        // The same SaveQuoteImageAction goes to both the error and the success handler below, so
        // both see the same quote path and image URI.
        val setWallpaperCallback = SaveQuoteImageAction(quotePath!!, imageUri)

        val successCallback = UriAction(
            videoPath, videoUri
        )

        val onErrorCallback = OutputPathCallback
        // the quote image path is required from here on
        quotePath!!
        val outputErrorCallback = VideoOutputCallback(
            setWallpaperCallback,
            onErrorCallback,
            onFailure,
            onDismiss,
            context
        )

        val outputSuccessCallback = OutputFileHandler(
            successCallback,
            setWallpaperCallback,
            onFallback,
            onFailure
        )

        val activityContext = ApplicationContext.activityContext as BaseActivity
        val videoExtension = FileUtilities.getFileExt(videoPath)
        val videoName = FileUtilities.getFileNameType(
            videoPath
        )
        // The output name comes from FileUtilities.generateFileName on the source video's name and
        // keeps the source extension.
        val fileName =
            FileUtilities.generateFileName(videoName) + "." + videoExtension
        val fileSeparator = File.separator
        val folderPath =
            Environment.getExternalStorageDirectory().absolutePath + fileSeparator + activityContext.getAppName() + "-Videos"
        val file = File(folderPath)
        if (!file.exists()) {
            file.mkdirs()
        }

        // On Android 10 (Q) and above the file goes into Movies/<app name>-Videos under external
        // storage; below that it goes into the folder created just above.
        val outputPath: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val moviesFolder = File(Environment.getExternalStorageDirectory().absolutePath + fileSeparator + Environment.DIRECTORY_MOVIES + fileSeparator + activityContext.getAppName() + "-Videos")
            if (!moviesFolder.exists()) {
                moviesFolder.mkdirs()
            }
            File(moviesFolder, fileName).absolutePath
        } else {
            File(file, fileName).absolutePath
        }

        val videoSize = getVideoSize(videoPath)
        val imageSize = getImageSize(quotePath)

        val videoWidth = videoSize.width
        val videoHeight = videoSize.height

        // Calculate the scaled dimensions of the image
        val logoHeightScaled = videoWidth / (imageSize.width / imageSize.height)
        val logoImageScaleSize = Size(videoWidth, logoHeightScaled)
        val finalWidth = logoImageScaleSize.width
        val finalHeight = logoImageScaleSize.height

        val commandList = CommandList().apply {
            add("ffmpeg")

            add("-i")
            add(videoPath)

            add("-i")
            add(quotePath)

            add("-filter_complex")
            // Fits the video to its own size, pads it with black below to videoHeight +
            // finalHeight, scales the image and overlays it flush at the bottom; a 1080x1920 video
            // with a 540-high image gives a 1080x2460 frame with the image starting at y 1920.
            add(
                "[0]scale=${videoWidth}:${videoHeight}:force_original_aspect_ratio=decrease, pad=$videoWidth:${videoHeight + finalHeight}:${(0f)}:${(0f)}:black[vid];[1]scale=${finalWidth}:${finalHeight}[img];[vid][img]overlay=${0}:main_h-overlay_h-${0}"
            )

            // Video is encoded at 600k with libx264 at 24 fps and the veryfast preset, audio is
            // copied unchanged, and the output path is the final argument.
            add("-b")
            add("600k")

            add("-r")
            add("${24}")

            add("-c:v")
            add("libx264")

            add("-c:a")
            add("copy")

            add("-preset")
            add("veryfast")

            add("$outputPath")
        }

        // Marks ffmpeg as busy before the run starts; nothing in this method clears the flag.
        setFfmpegOccupied(true)
        try {
            FfmpegRunner.execute(
                commandList,
                1L,
                FfmpegResultHandler(outputPath, onComplete, outputSuccessCallback, outputErrorCallback)
            )
        } catch (cancellationException: Throwable) {
            // Any throwable raised while starting the run ends up here: it is reported, logged as
            // a failed premium_download event with its message, and the error callback gets the
            // output path.
            cancellationException.reportException()
            EventTracker.trackEventWithData("premium_download", "premium_download_failed: ${cancellationException.message}", false)
            outputErrorCallback.invoke(outputPath)
        }
    }

}
