/*
 * Completion callback for a poll vote: it releases the voting flag, then on success updates the
 * count and tracks "voted", or on failure shows a toast and tracks "fail".
 */
package app.ui.compose

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.android.zero.feed.data.models.Option
import com.android.zero.feed.data.models.Poll
import app.share.EventTracker
import kotlin.jvm.internal.Ref

class PollVoteCallback(private val isVoting: Ref.BooleanRef, private val onTitleSelected: (String) -> Unit, private val option: Option, private val votesCount: MutableState<Int>, private val poll: Poll, private val loggedIn: MutableState<Boolean>, private val context: Context) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Cleared before branching, so another vote can start whatever the result.
        isVoting.element = false
        if (result) {
            if (loggedIn.value) onTitleSelected(option.title)
            // Set from the poll's stored total, not by adding to the current state, so repeated
            // successes stay at the same value; totalVotes 10 gives 11.
            votesCount.value = poll.totalVotes + 1
            EventTracker.trackEventWithData("poll", "voted", false)
        } else {
            // Posted to the main looper so the toast can be shown even when this runs on another
            // thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
            EventTracker.trackEventWithData("poll", "fail", false)
        }
    }
}
