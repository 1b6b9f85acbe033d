/*
 * TimerTask that, when run, posts true to the view model's mutedLiveData; postValue allows this
 * from the Timer thread.
 */
package app.live.views

import com.android.zero.live.inlive.presentation.InLiveViewModel
import java.util.TimerTask

internal class ViewModelFlagTask(
    private val viewModel: InLiveViewModel
) : TimerTask() {
    override fun run() {
        viewModel.mutedLiveData.postValue(true)
    }
}
