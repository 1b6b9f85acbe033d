/*
 * Timer task that, on each run, formats the recorder's current seconds as a progress label and
 * sends it, with the raw seconds, to the view model's recording listener, if one is set.
 */
package app.creation.media

import com.android.zero.creation.viewmodels.RecordAudioViewModel
import java.util.TimerTask

class RecordingTimerTask(private val viewModel: RecordAudioViewModel) : TimerTask() {
    override fun run() {
        val progressBuilder = StringBuilder()
            .append("00:")
        // Pads single-digit values, so 7 seconds gives "00:07 / 1:00" and 42 gives "00:42 / 1:00".
        if (viewModel.recorder.currentSeconds() < 10) {
            progressBuilder.append("0")
        }
        progressBuilder.append(viewModel.recorder.currentSeconds())
            .append(" / 1:00")
        viewModel.recordingListener?.onSourceChanged(progressBuilder.toString(), viewModel.recorder.currentSeconds(), "")
    }
}
