package app.home.tabs

import android.view.View
import com.android.zero.media.ShuruCameraActivity

/** Click listener whose index picks the action; index 1: the camera's stop button ends the video. */
class IndexedClickListener(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            1 -> (target as ShuruCameraActivity).binding.cameraView.stopVideo()
        }
    }
}
