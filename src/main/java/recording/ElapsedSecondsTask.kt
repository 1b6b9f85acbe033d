package recording

import com.android.zero.media.RecordVideoViewModel
import java.util.TimerTask

/** Once a second: reports the recording time as "00:ss" to the view model's listener, then counts on. */
class ElapsedSecondsTask(private val viewModel: RecordVideoViewModel) : TimerTask() {
    override fun run() {
        val seconds = viewModel.elapsedSeconds
        val time = StringBuilder("00:")
        if (seconds < 10) {
            time.append("0")
        }
        time.append(seconds)
        viewModel.timeListener?.onSourceChanged(time.toString(), seconds, "")
        viewModel.elapsedSeconds = seconds + 1
    }
}
