/*
 * Takes the result of preparing a video for sharing, a uri and mime type pair plus a success flag,
 * and decides whether to pass it on. On any rejection it clears the ffmpeg busy flag and runs
 * onDone. Only a usable video reaches onResult, with its resolved path, its uri and the optional
 * output path.
 */
package app.ui.quotes

import android.content.Context
import android.net.Uri
import app.share.AppConfigHelper
import app.share.UriPathResolver
import app.share.setFfmpegOccupied
import com.android.zero.R
import com.android.zero.creation.aws.FileUtilities

/**
 * Helper class to handle the prepared video (uri and mime type) before sharing.
 */
@Suppress("DEPRECATION")
class VideoShareHandler(
  private val context: Context,
  private val uri: Uri?,
  private val onDone: (() -> Unit)?,
  private val requireOutput: Boolean,
  private val onResult: ((
    String?,
    Uri,
    String?
    ) -> Unit)?,
) : (Pair<Uri?, String>, Boolean) -> Unit {
  
  override fun invoke(uriPair: Pair<Uri?, String>, success: Boolean) {
    if (success) {
      val messageString = AppConfigHelper.appConfig?.shareTextData?.storyText
        ?.takeIf { it != null }
        ?: context.getString(R.string.story_share_text)

      val croppedUri: Uri? = uriPair.first
      val mimeType = uriPair.second.lowercase()
      if (mimeType != "video/*") {
        uri?.let { deleteMediaFromUri(it) }
        setFfmpegOccupied(false)
        onDone?.invoke()
        return
      }
      if (croppedUri == null) {
        setFfmpegOccupied(false)
        onDone?.invoke()
        return
      }

      val croppedVideoPath = UriPathResolver.getPathFromUri(context, croppedUri)
      // The watermarked output path is only required when requireOutput is set.
      val watermarkedOutputPath: String? = uri?.let { UriPathResolver.getPathFromUri(context, it) }
      val isVideo = FileUtilities.isVideoFile(croppedVideoPath)
      // Example: with requireOutput false, a video path resolved from croppedUri is enough even if
      // uri is null. With requireOutput true, uri must also resolve to a non-empty path.
      val canUseFile = 
        isVideo && !croppedVideoPath.isNullOrEmpty() &&
                (!requireOutput || !watermarkedOutputPath.isNullOrEmpty())

      if (!canUseFile) {
        setFfmpegOccupied(false)
        onDone?.invoke()
      } else {
        onResult?.invoke(croppedVideoPath, croppedUri, watermarkedOutputPath)
      }
    } else {
      onDone?.invoke()
      setFfmpegOccupied(false)
    }
  }
}
