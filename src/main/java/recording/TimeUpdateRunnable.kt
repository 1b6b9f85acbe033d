package recording

import android.widget.TextView
import com.android.zero.R
import com.android.zero.media.ShuruCameraActivity

/** Shows the recording time on the camera screen's timer; kind 0 is the only kind. */
class TimeUpdateRunnable(
    private val activity: ShuruCameraActivity,
    private val time: String,
    private val totalSeconds: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.findViewById<TextView>(R.id.timer)?.text = time
        }
    }
}
