/*
 * Runnable carrying one deferred UI update, chosen by kind through the constructor used, with the
 * owner, number and value fields shared between kinds. Kind 0 shows recorder time text on the
 * container's timer and finishes the recording once the second count reaches 60. Kind 1 puts a
 * view into one slot of a list held in a Compose MutableState.
 */
package app.creation;

import androidx.compose.runtime.MutableState;

import com.android.zero.creation.ui.AudioViewRecorderContainer;
import com.android.zero.creation.viewmodels.RecordAudioViewModel;

import java.io.File;
import java.util.List;

import android.view.View;

public final class DeferredUpdateTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int number;
    public final Object value;

    public DeferredUpdateTask(MutableState owner, int number, View value) {
        this.kind = 1;
        this.owner = owner;
        this.number = number;
        this.value = value;
    }

    public DeferredUpdateTask(AudioViewRecorderContainer owner, String value, int number) {
        this.kind = 0;
        this.owner = owner;
        this.value = value;
        this.number = number;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    AudioViewRecorderContainer container = (AudioViewRecorderContainer) this.owner;
                    String time = (String) this.value;
                    int seconds = this.number;
                    container.getTimer().setText(time);
                    // At 60 seconds the recording is finished.
                    if (seconds >= 60) {
                        RecordAudioViewModel viewModel = container.getViewModel();
                        // A missing view model still triggers the save, passing a null file and
                        // zero elapsed seconds.
                        File file = viewModel != null ? viewModel.getAudioFile() : null;
                        container.saveFile(file, viewModel != null ? viewModel.getElapsedSeconds() : 0, true);
                    }
                    return;
                }
            default:
                {
                    MutableState captureViews = (MutableState) this.owner;
                    int index = this.number;
                    View item = (View) this.value;
                    ((List) captureViews.getValue()).set(index, item);
                    return;
                }
        }
    }
}
