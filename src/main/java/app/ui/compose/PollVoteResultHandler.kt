/*
 * Handles the result of a poll vote. It clears the shared voted flag and logs a "voted" or "fail"
 * event. On failure it posts poll.votingFailed() to the main looper, so the view update runs on
 * the UI thread whatever thread calls it.
 */
package app.ui.compose

import android.os.Handler
import android.os.Looper
import app.share.EventTracker
import kotlin.jvm.internal.Ref

class PollVoteResultHandler(private val votedFlag: Ref.BooleanRef, private val poll: PollCardView) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val voteFailedRunnable = Runnable {
            poll.votingFailed()
        }
        votedFlag.element = false


        if (success) {
            EventTracker.trackEventWithData("poll", "voted", false);
        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.post(voteFailedRunnable)
            EventTracker.trackEventWithData("poll", "fail", false);
        }
    }

}
