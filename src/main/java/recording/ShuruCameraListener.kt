package recording

import com.android.zero.creation.aws.FileUtilities
import com.android.zero.media.ShuruCameraActivity
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult

/**
 * Hands what the camera captured to the activity: a picture is first written to a new image file,
 * a video is already in its file. saveFile then restores the capture UI and returns the path.
 */
class ShuruCameraListener(private val activity: ShuruCameraActivity) : CameraListener() {
    override fun onPictureTaken(result: PictureResult) {
        val file = FileUtilities.generateMediaFile(FileUtilities.FILE_TYPE_JPG, FileUtilities.MEDIA_DIR_IMAGE) ?: return
        result.toFile(file) { savedFile -> activity.saveFile(savedFile, 0, true) }
    }

    override fun onVideoTaken(result: VideoResult) {
        activity.saveFile(result.file, 0, false)
    }
}
