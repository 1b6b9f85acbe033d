/*
 * Shows the seen-by tooltip: it sets the view's tooltip text from a string resource built on its
 * current text, posts a follow-up task to run 2000 ms later on the main thread, then long-clicks
 * the view at once. API 26 and above use the platform tooltipText; older versions go through
 * TooltipCompat.
 */
package app.feed.story

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.TooltipCompat
import app.helpers.reportException
import com.android.zero.R
import com.android.zero.feed.presentation.views.StoryInfoView

class TooltipAction(private val view: StoryInfoView) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.binding.seenByView.tooltipText =
                view.resources.getString(
                    R.string.seen_by_people,
                    view.binding.seenByView.text
                )
            try {
                // A failure while posting is reported, not thrown, so the long click below still
                // runs.
                Handler(Looper.getMainLooper()).postDelayed(DelayedTooltipTask(view), 2000)
            } catch (e: Exception) {
                e.reportException()
            }
        } else {
            TooltipCompat.setTooltipText(
                view.binding.seenByView,
                view.resources.getString(
                    R.string.seen_by_people,
                    view.binding.seenByView.text
                )
            )
            try {
                Handler(Looper.getMainLooper()).postDelayed(DelayedTooltipCompatTask(view), 2000)
            } catch (e: Exception) {
                e.reportException()
            }
        }
        // Runs before the delayed task; a view with tooltip text displays it on a long click.
        view.binding.seenByView.performLongClick()
    }
}
