/*
 * Decides whether a shared video should be stitched, fetches or reuses the outro clip and
 * watermark image it needs, and hands an FFmpeg command to FfmpegRunner. startStitching first runs
 * its gates: remote config, share count, busy flag, file type and duration. It then sets the
 * shared ffmpegOccupied flag and chains the outro lookup, checkWatermarkExists and stitchVideo,
 * which picks one of three command builders by VideoOverlayMode. Outro and watermark files are
 * looked up by name in the app's media folders before any download. Progress, skips and failures
 * are logged and sent as tracked events, and the failure branches clear the busy flag.
 */
package app.share

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.compose.ui.geometry.Size
import app.base.BaseActivity
import ffmpeg.CommandList
import app.helpers.reportException
import app.media.VideoMetadata
import app.models.VideoOverlayMode
import app.vaccination.states.GsonHelper
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.feed.data.models.dto.FileExistsResult
import com.android.zero.viewmodels.CommonViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

private const val FFMPEG_TAG = "FFMPEG"
private const val STITCH_TAG = "ClientVideoStitchUtils"
/**
 * Default watermark width as a percentage of video width, used when the config gives no landscape
 * or portrait value. For example, 20 on a 1080-wide video gives 216.
 */
private const val WATERMARK_WIDTH_AND_HEIGHT_RATIO = 20
/**
 * Fallback outro for videos shorter than downloadableSecs when the config has no URL for the
 * language. The file name below is the name the saved copy is looked up under.
 */
private const val OUTRO_URL = "https://media.cdn.example/logo/stitchVideo.mp4"
private const val OUTRO_FILE_NAME = "Brand_outro_v_0_1_en.mp4"
/**
 * Fallback half-length outro, chosen when the video is at least downloadableSecs long.
 */
private const val OUTRO_HALF_VOD_URL = "https://media.cdn.example/input/1739796126502_917546.mp4"
private const val OUTRO_HALF_VOD_FILE_NAME = "Brand_outro_half_v_0_1_en.mp4"
/**
 * Fallback watermark image, and the file name it is looked up under.
 */
private const val WATERMARK_URL = "https://media.cdn.example/input/1691491267658.png"
private const val WATERMARK_FILE_NAME = "Brand-Watermark_en.png"

/**
 * postValue hands the value to the main thread, so ffmpegOccupied.value reflects it only after
 * that runs.
 */
fun setFfmpegOccupied(isOccupied: Boolean) {
    CommonUtils.logDebug(FFMPEG_TAG, "FFMPEG Occupied: $isOccupied")
    CommonViewModel.ffmpegOccupied.postValue(isOccupied)
}

/**
 * Each step is both logged and tracked as a stitch_progress event, so analytics shows how far a
 * run got.
 */
fun logStitchProgress(progress: String) {
    CommonUtils.logDebug(STITCH_TAG, progress)
    EventTracker.trackEventWithData("stitch_progress", progress, false)
}

/**
 * All skip calls in startStitching happen before the busy flag is set, so this leaves
 * ffmpegOccupied alone.
 */
fun logStitchSkipped(reason: String) {
    CommonUtils.logDebug(STITCH_TAG, reason)
    EventTracker.trackEventWithData("stitch_skipped", reason, false)
}

fun logStitchFailure(error: String) {
    CommonUtils.logDebug(STITCH_TAG, error)
    EventTracker.trackEventWithData("stitch_failed", error, false)
}

/**
 * Failures after setFfmpegOccupied(true) go through here or clear the flag themselves. Otherwise
 * later runs would be refused as already running.
 */
fun failStitch(error: String) {
    setFfmpegOccupied(false)
    logStitchFailure(error)
}

/**
 * Wraps the single clip path in a list and tags the upload source for events. It launches on a new
 * IO scope tied to no screen and returns before the upload finishes.
 */
fun uploadStitchedVideo(postId: String, mediaId: String, clipPath: String) {
    CommonUtils.logDebug(STITCH_TAG, "StitchProcess: Starting Upload")
    logStitchProgress("Upload: Started")
    val videoUriList = arrayListOf(clipPath)
    val eventInfo = mapOf(
        "category" to "upload",
        "mediaType" to "video",
        "source" to "client_media_stitch"
    )
    CoroutineScope(Dispatchers.IO).launch {
        uploadPostCoroutine(videoUriList, eventInfo, postId, mediaId)
    }
}

/**
 * Entry point for one share. It returns early on any gate and otherwise starts asynchronous
 * downloads and FFmpeg work, without reporting a result to the caller.
 */
fun startStitching(
    videoUri: Uri?,
    postId: String,
    mediaId: String,
    contentLang: String,
    shareCount: Long?
) {
    val stitchConfig = FirebaseRemoteConfigUtil.clientMediaStitchConfig
    CommonUtils.logDebug(STITCH_TAG, GsonHelper.toJson(stitchConfig))

    // A missing config is treated the same as a disabled one.
    if (stitchConfig == null || !stitchConfig.enabled) {
        logStitchSkipped("Media Stitching Disabled.")
        return
    }

    // A null shareCount skips this gate. With the default limit of 5, a count of 4 stops here and
    // 5 continues.
    val imageShareLimit = stitchConfig.shareCountForStitching ?: 5L
    if (shareCount != null && shareCount < imageShareLimit) {
        logStitchSkipped("Share count was less than required.")
        return
    }

    EventTracker.trackEvent("stitch_started", false)

    // Missing config fields default to watermark plus outro and a 600-second ceiling.
    val stitchingType = stitchConfig.stitchingType ?: VideoOverlayMode.WATERMARK_AND_OUTRO
    val maxVideoDuration = stitchConfig.maxVideoDurationToProcess ?: 600L

    // Only one stitch may run at a time, and this reads the shared flag set below.
    if (CommonViewModel.ffmpegOccupied.value == true) {
        logStitchSkipped("Another stitching already running.")
        return
    }
    if (videoUri == null) {
        logStitchSkipped("Video uri is null.")
        return
    }

    // The Uri is turned into a file path through the current activity, which must be a
    // BaseActivity.
    val videoPath =
        UriPathResolver.getPathFromUri(ApplicationContext.activityContext as BaseActivity, videoUri)
    val isVideo = FileUtilities.isVideoFile(videoPath)
    if (!isVideo) {
        logStitchSkipped("Image Shared: Video duration was more than max defined duration.")
        return
    }
    if (videoPath.isNullOrEmpty()) {
        logStitchSkipped("Video path was not found.")
        return
    }

    val dirtyPaths = mutableListOf<String>()
    // Microseconds are integer-divided into whole seconds, so 90,500,000 µs becomes 90. The
    // comparison is strict, so a video exactly at the maximum passes.
    val originalVideoDuration = VideoMetadata.getDurationMicros(videoPath) / 1_000_000
    if (originalVideoDuration > maxVideoDuration) {
        logStitchSkipped("Video duration was more than max defined duration ($originalVideoDuration > $maxVideoDuration).")
        return
    }

    // From here on, the flag stays set until FFmpeg handling or a failure branch clears it.
    setFfmpegOccupied(true)

    val activity = ApplicationContext.activityContext as BaseActivity
    val activityContext = ApplicationContext.activityContext

    // The two whens share one condition, so the URL and file name always belong to the same outro.
    // For example, with downloadableSecs 30, a 45-second video gets the half outro.
    val outroUrl = when {
        originalVideoDuration < FirebaseRemoteConfigUtil.downloadableSecs -> {
            stitchConfig.getOutroUrl(contentLang) ?: OUTRO_URL
        }
        else -> {
            stitchConfig.getOutroHalfVideoUrl(contentLang) ?: OUTRO_HALF_VOD_URL
        }
    }
    val outroFileName = when {
        originalVideoDuration < FirebaseRemoteConfigUtil.downloadableSecs -> {
            stitchConfig.getOutroFileName(contentLang) ?: OUTRO_FILE_NAME
        }
        else -> {
            stitchConfig.getOutroHalfVideoFileName(contentLang) ?: OUTRO_HALF_VOD_FILE_NAME
        }
    }

    // Look for an already downloaded outro in the app's video folder
    val videoFolder = File(
        Environment.getExternalStorageDirectory().absolutePath + File.separator + activity.getAppName() + "-Videos"
    )
    // This folder is created on every version, but on Q and later the outro is looked up under the
    // Movies directory instead.
    if (!videoFolder.exists()) {
        videoFolder.mkdirs()
    }
    val outroFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        File(
            Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_MOVIES +
                    File.separator + activity.getAppName() + "-Videos" + File.separator + outroFileName
        )
    } else {
        File(videoFolder, outroFileName)
    }
    val fileExists =
        if (outroFile.exists()) FileExistsResult(true, outroFile.absolutePath) else FileExistsResult(false)

    // The watermark URL and name are resolved once, so both outro branches below use the same
    // values.
    val watermarkUrl = stitchConfig.getWatermarkUrl(contentLang) ?: WATERMARK_URL
    val watermarkFileName = stitchConfig.getWatermarkFileName(contentLang) ?: WATERMARK_FILE_NAME

    if (!fileExists.exists) {
        logStitchProgress("Outro: Not Found")
        // The download is kept under outroFileName, so the next run finds it by name and skips the
        // download; isBlockSave only keeps the saved-video toast from showing.
        activity.downloadVideo(
            outroUrl, outroFileName, isBlockSave = true
        ) { outroUri ->
            if (outroUri != null) {
                val outroPath = UriPathResolver.getPathFromUri(activityContext!!, outroUri)
                if (outroPath != null) {
                    logStitchProgress("Outro: Downloaded")
                    // Both outro branches end in the same watermark-then-stitch chain and differ
                    // only in how outroPath is obtained.
                    checkWatermarkExists(
                        activity = activity,
                        context = activityContext,
                        watermarkFileName = watermarkFileName,
                        watermarkUrl = watermarkUrl,
                        onCheckWatermark = { watermarkPath ->
                            stitchVideo(
                                stitchingType = stitchingType,
                                postId = postId,
                                mediaId = mediaId,
                                videoPath = videoPath,
                                outroPath = outroPath,
                                watermarkPath = watermarkPath
                            )
                        },
                        onFailure = { failStitch(it) }
                    )
                } else {
                    // Each outro failure goes through failStitch, so the busy flag is released.
                    failStitch("Failed: Outro: Uri Not Found")
                }
            } else {
                failStitch("Failed: Outro: Not Found")
            }
        }
    } else {
        logStitchProgress("Outro: Found")
        val outroPath = fileExists.absolutePath
        if (outroPath != null) {
            checkWatermarkExists(
                activity = activity,
                context = activityContext,
                watermarkFileName = watermarkFileName,
                watermarkUrl = watermarkUrl,
                onCheckWatermark = { watermarkPath ->
                    stitchVideo(
                        stitchingType = stitchingType,
                        postId = postId,
                        mediaId = mediaId,
                        videoPath = videoPath,
                        outroPath = outroPath,
                        watermarkPath = watermarkPath
                    )
                },
                onFailure = { failStitch(it) }
            )
        } else {
            // Does inline what failStitch does.
            setFfmpegOccupied(false)
            logStitchFailure("Failed: Outro: Uri not found")
        }
    }
}

/**
 * Finds the watermark image by name, under Pictures on Q and later or in the app's Images folder
 * otherwise, and downloads it when absent. Each branch ends in either onCheckWatermark with a file
 * path or onFailure with a message.
 */
private fun checkWatermarkExists(
    activity: BaseActivity,
    context: Context?,
    watermarkFileName: String,
    watermarkUrl: String,
    onCheckWatermark: (watermarkPath: String) -> Unit,
    onFailure: (error: String) -> Unit
) {
    // Look for an already downloaded watermark in the app's image folder
    val watermarkFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        File(
            Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_PICTURES +
                    File.separator + activity.getAppName() + "-Images" + File.separator + watermarkFileName
        )
    } else {
        File(
            File(Environment.getExternalStorageDirectory().absolutePath + File.separator + activity.getAppName() + "-Images"),
            watermarkFileName
        )
    }
    val isWatermarkExists =
        if (watermarkFile.exists()) FileExistsResult(true, watermarkFile.absolutePath) else FileExistsResult(false)
    // The callbacks run asynchronously only when a download is needed, and synchronously when the
    // file is already present.
    if (!isWatermarkExists.exists) {
        CommonUtils.logDebug(STITCH_TAG, "WATERMARK: Does not exists!")
        logStitchProgress("Watermark: Not Found")
        activity.loadBrandedBitmap(
            watermarkUrl,
            context!!.resources,
            null,
            watermarkFileName,
            true,
            false
        ) { uri, _ ->
            if (uri?.path != null) {
                logStitchProgress("Watermark: Downloaded")
                // The downloaded watermark's path is taken from the Uri's path component, not
                // resolved through UriPathResolver as the outro is.
                onCheckWatermark(uri.path ?: "")
            } else {
                onFailure("Failed: Watermark: Not Found")
            }
        }
    } else {
        logStitchProgress("Watermark: Found")
        val watermarkPath = isWatermarkExists.absolutePath

        if (watermarkPath != null) {
            onCheckWatermark(watermarkPath)
        } else {
            onFailure("Failed: Watermark: Absolute path not found")
        }
    }
}

/**
 * Each mode creates an output path, builds its command and attaches its own listener. Anything
 * thrown while doing so clears the busy flag, is logged with the mode and is reported.
 */
private fun stitchVideo(
    stitchingType: VideoOverlayMode,
    postId: String,
    mediaId: String,
    videoPath: String,
    outroPath: String,
    watermarkPath: String
) {
    logStitchProgress("Stitching ty: $stitchingType")
    when (stitchingType) {
        VideoOverlayMode.WATERMARK_AND_OUTRO -> {
            val outputCallback = OutputPathCallback(postId, mediaId)
            CommonUtils.logDebug(
                STITCH_TAG,
                "Params: video: $videoPath, outro: $outroPath, watermark: $watermarkPath"
            )
            try {
                logStitchProgress("$stitchingType: FFMPEG Started")
                // createOutputPath sits inside the try, so folder or file-name errors also release
                // the busy flag.
                val outputPath = createOutputPath(videoPath)
                FfmpegRunner.execute(
                    buildWatermarkOutroCommand(videoPath, outroPath, watermarkPath, outputPath),
                    1L,
                    WatermarkOutroStitchListener(outputCallback, outputPath)
                )
            } catch (e: Throwable) {
                setFfmpegOccupied(false)
                logStitchFailure("$stitchingType: ${e.message}")
                e.reportException()
            }
        }

        // This mode uses only the watermark, although startStitching has already fetched the outro
        // before getting here.
        VideoOverlayMode.WATERMARK -> {
            val outputCallback = OutputPathHandler(postId, mediaId)
            try {
                logStitchProgress("$stitchingType: FFMPEG Started")
                val outputPath = createOutputPath(videoPath)
                FfmpegRunner.execute(
                    buildWatermarkCommand(videoPath, watermarkPath, outputPath),
                    1L,
                    WatermarkStitchListener(outputCallback, outputPath)
                )
            } catch (e: Throwable) {
                setFfmpegOccupied(false)
                logStitchFailure("$stitchingType: ${e.message}")
                e.reportException()
            }
        }

        // This mode uses only the outro, and watermarkPath is passed in but not used.
        VideoOverlayMode.OUTRO -> {
            val outputCallback = OutputPathCallback(postId, mediaId)
            try {
                logStitchProgress("$stitchingType: FFMPEG Started")
                val outputPath = createOutputPath(videoPath)
                FfmpegRunner.execute(
                    buildOutroCommand(videoPath, outroPath, outputPath),
                    1L,
                    VideoStitchListener(outputCallback, outputPath)
                )
            } catch (e: Throwable) {
                setFfmpegOccupied(false)
                logStitchFailure("$stitchingType: ${e.message}")
                e.reportException()
            }
        }
    }
}

/**
 * Output keeps the source file's extension with a name generated from its type. It goes to
 * Movies/<app>-Videos on Q and later, otherwise to <app>-Videos at the storage root, and the
 * target folder is created if missing.
 */
fun createOutputPath(videoPath: String): String {
    val activity = ApplicationContext.activityContext as BaseActivity
    var outputPath = ""
    val extension = FileUtilities.getFileExt(videoPath)
    val outputFileName =
        FileUtilities.generateFileName(FileUtilities.getFileNameType(videoPath)) + "." + extension
    val filePath =
        (Environment.getExternalStorageDirectory().absolutePath + File.separator + activity.getAppName() + "-Videos")
    val destinationFolder = File(filePath)
    if (!destinationFolder.exists()) {
        destinationFolder.mkdirs()
    }

    // The non-Movies folder above is created on every version, even when the Movies folder is the
    // target.
    outputPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val moviesFolder = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_MOVIES +
                File.separator + activity.getAppName() + "-Videos")
        if (!moviesFolder.exists()) {
            moviesFolder.mkdirs()
        }
        File(moviesFolder, outputFileName).absolutePath
    } else {
        File(destinationFolder, outputFileName).absolutePath
    }
    return outputPath
}

/**
 * Fits the outro (input 1) inside the main video's frame while keeping its aspect, centres it with
 * padding, and concatenates it after the main video.
 */
fun buildOutroCommand(videoPath: String, outroPath: String, outputPath: String): CommandList {
    // FFmpeg command with filter_complex to concatenate, scale, and pad the two videos
    // Get size of videoPath
    val videoSize = MediaInfo.getVideoSize(videoPath)
    val width = videoSize.width
    val height = videoSize.height
    val command = CommandList().apply {
        add("ffmpeg")
        add("-i")
        add(videoPath)  // Input video 1
        add("-i")
        add(outroPath)  // Input video 2
        add("-filter_complex")

        // Scale and pad videoPath2 to ensure it covers the entire videoPath1 frame

        add("[1:v]scale=min(iw*${height}/ih\\,${width}):min(${height}\\,ih*${width}/iw),pad=${width}:$height:(${width}-iw)/2:(${height}-ih)/2[scaledv];[0:v][0:a][scaledv]concat=n=2:v=1:a=1[v]")
        add("-map")
        add("[v]")
        add("-c:v")
        add("libx264")
        add("-preset")
        add("veryfast")
        add(outputPath)
    }
    return command
}

/**
 * Inputs are 0 = main video, 1 = outro and 2 = logo. The main clip is trimmed, the scaled logo is
 * overlaid on it, and the outro is fitted to the main frame and appended. Video is encoded as
 * H.264 and audio as AAC.
 */
fun buildWatermarkOutroCommand(
    videoPath: String,
    outroPath: String,
    logoPath: String,
    outputPath: String
): CommandList {
    // Get size of videoPath and logoPath
    val videoSize = MediaInfo.getVideoSize(videoPath)
    val width = videoSize.width
    val height = videoSize.height
    val logoSize = MediaInfo.getImageSize(logoPath)
    val scaledLogoSize = watermarkSize(width, height, logoSize.width, logoSize.height)
    val clientMediaStitchConfig = FirebaseRemoteConfigUtil.clientMediaStitchConfig
    // The default position alternates in a 20-second cycle. While mod(t,20) < 10 the logo sits 10
    // px from the bottom-right, and otherwise 10 px from the top-left.
    val overlayPosition = clientMediaStitchConfig?.logoOverlayCommand
        ?: "x='if(lt(mod(t\\,20)\\,10)\\,W-w-10\\,10)':y='if(lt(mod(t\\,20)\\,10)\\,H-h-10\\,10)'"

    return CommandList().apply {
        add("ffmpeg")

        val dirtyPaths = mutableListOf<String>()
        // Capping at downloadableSecs matches the outro choice. A 45-second video with a 30-second
        // cap is cut to 30 seconds and gets the half outro.
        val videoDuration =
            (VideoMetadata.getDurationMicros(videoPath) / 1_000_000).coerceAtMost(FirebaseRemoteConfigUtil.downloadableSecs)

        // Input videoPath 1
        add("-i")
        add(videoPath)

        // Input the outro
        add("-i")
        add(outroPath)

        // Input the logo
        add("-i")
        add(logoPath)

        add("-filter_complex")
        // Timestamps are reset after trimming, and setsar=1 on both branches gives concat matching
        // sample aspect ratios.
        add(
            "[0:v]trim=0:${videoDuration},setpts=PTS-STARTPTS[trimmed_video]; [0:a]atrim=0:${videoDuration},asetpts=PTS-STARTPTS[trimmed_audio]; [2:v]scale=${scaledLogoSize.width}:${scaledLogoSize.height}[scaledLogo]; [trimmed_video][scaledLogo]overlay=${overlayPosition},setsar=sar=1[videoWithLogo]; [1:v]scale='min(iw*${height}/ih\\,${width})':'min(${height}\\,ih*${width}/iw)',pad=${width}:${height}:(${width}-iw)/2:(${height}-ih)/2,setsar=sar=1[scaled_outro]; [videoWithLogo][trimmed_audio][scaled_outro]concat=n=2:v=1:a=1[final_video][final_audio]"
        )
        add("-map")
        add("[final_video]")
        add("-map")
        add("[final_audio]")
        add("-c:v")
        add("libx264")
        add("-c:a")
        add("aac")
        add("-preset")
        add("veryfast")
        add(outputPath)
    }
}

/**
 * Overlays the scaled logo (input 1) on the whole video and copies the audio stream unchanged.
 * Unlike the combined command, the overlay position is fixed here and not read from the remote
 * config.
 */
fun buildWatermarkCommand(
    videoPath: String,
    logoPath: String,
    outputPath: String
): CommandList {
    // Get size of videoPath and logoPath
    val videoSize = MediaInfo.getVideoSize(videoPath)
    val width = videoSize.width
    val height = videoSize.height
    val logoSize = MediaInfo.getImageSize(logoPath)
    val scaledLogoSize = watermarkSize(width, height, logoSize.width, logoSize.height)

    return CommandList().apply {
        add("ffmpeg")
        add("-i")
        add(videoPath)
        add("-i")
        add(logoPath)

        add("-filter_complex")
        // toInt truncates the float size, so 121.5 becomes 121.
        add(
            "[1:v]scale=" + scaledLogoSize.width.toInt() + ":" + scaledLogoSize.height.toInt() + " [logo]; " +
                    "[0:v][logo]overlay=x='if(lt(mod(t\\,20)\\,10)\\,W-w-10\\,10)'" +
                    ":y='if(lt(mod(t\\,20)\\,10)\\,H-h-10\\,10)'"
        )

        add("-c:a")
        add("copy")
        add("-preset")
        add("veryfast")
        add(outputPath)
    }
}

/**
 * Sizes the logo as a percentage of video width, using the landscape value when width exceeds
 * height and the portrait value otherwise, including square. Height follows the logo's own aspect
 * ratio.
 */
fun watermarkSize(videoWidth: Float, videoHeight: Float, imageWidth: Float, imageHeight: Float): Size {
    val imageAspectRatio = imageWidth / imageHeight
    val videoAspectRatio = videoWidth / videoHeight
    val clientMediaStitchConfig = FirebaseRemoteConfigUtil.clientMediaStitchConfig
    val widthRatioForLandscape =
        clientMediaStitchConfig?.watermarkWidthPercentageLandscape ?: WATERMARK_WIDTH_AND_HEIGHT_RATIO
    val widthRatioForPortrait =
        clientMediaStitchConfig?.watermarkWidthPercentagePortrait ?: WATERMARK_WIDTH_AND_HEIGHT_RATIO
    val widthPercentage = if (videoAspectRatio > 1) widthRatioForLandscape else widthRatioForPortrait
    // For example, a 1080x1920 portrait video at 20 percent gives 216. A 400x200 logo (aspect 2)
    // then becomes 216x108.
    var newWidth = (videoWidth * widthPercentage) / 100

    var newHeight = newWidth / imageAspectRatio

    // Never scale the watermark beyond its own width
    if (newWidth > imageWidth) {
        newWidth = imageWidth
        newHeight = newWidth / imageAspectRatio
    }
    return Size(newWidth, newHeight)
}
