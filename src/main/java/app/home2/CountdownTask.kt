/*
 * Counts the view model's selected tab index down by one on each timer run and stops the timer
 * once it reaches zero.
 */
package app.home2

import com.android.zero.MainViewModel
import java.util.Timer
import java.util.TimerTask

class CountdownTask(
    private val model: MainViewModel,
    private val timer: Timer
) : TimerTask() {
    override fun run() {
        // A null index stays null and is posted as null.
        val index = model.selectedTabIndex.value?.minus(1)
        model.selectedTabIndex.postValue(index)
        if (index == 0) {
            timer.cancel()
            timer.purge()
        }
    }
}
