/*
 * Shows a poll in an Android view through Compose: the title, then one PollOption per option in
 * the poll. A tap on an option shows a toast if the poll is answered or ended, and otherwise sends
 * the vote through PollViewModel. A Ref guard lets only the first tap act. The shared isAnswered
 * state disables the options and is also handed to the view model. votingFailed shows a retry
 * toast for a failed vote.
 */
package app.ui.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.helpers.showToast
import com.android.zero.R
import com.android.zero.feed.data.models.Poll
import com.android.zero.viewmodels.PollViewModel
import kotlin.jvm.internal.Ref

/**
 * poll and pollViewModel are fixed once the view is built. isAnswered is state shared with the
 * code that creates the view.
 */
class PollCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val poll: Poll,
    private val isAnswered: MutableState<Boolean>,
    val pollViewModel: PollViewModel
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        // Set on the first tap; later taps in this composition are ignored
        val isVoteClicked = Ref.BooleanRef()

        //region PollOptions
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(
                    start = 12.dp,
                    end = 12.dp
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // The title is drawn in Poppins bold, 17sp, with a 25.87sp line height.
            Text(
                text = poll.title,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_bold)),
                    lineHeight = 25.87.sp
                )
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Each option gets its own PollOption and click lambda. Every lambda closes over the
            // same guard and the same isAnswered state.
            for (option in poll.options) {
                // isDisabled reads isAnswered.value during composition, so a change to that state
                // recomposes the options with the new disabled flag.
                PollOption(
                    option = option,
                    isDisabled = isAnswered.value,
                    onClick = {
                        if (isVoteClicked.element) {
                            // The guard is not remembered, so each run of Content builds a new
                            // one. A recomposition therefore lets one more tap through.
                            return@PollOption
                        }

                        isVoteClicked.element = true

                        if (poll.isAnswered) {
                            // The guard is set before these checks, so after this toast or the
                            // ended toast, later taps in the same composition show nothing.
                            context.showToast("You already voted.")
                        }
                        else if (poll.isEnded) {
                            context.showToast(context.getString(R.string.poll_ended))
                        }
                        else {
                            // isAnswered gets the state object, not its value, so the view model
                            // can update it. The guard and this view go to the result handler so
                            // the response can act on both.
                            pollViewModel.markPollVote(
                                pollId = poll.id,
                                optionId = option.id,
                                isAnswered = isAnswered,
                                isSelect = false,
                                isSuccess = PollVoteResultHandler(isVoteClicked, this@PollCardView)
                            )
                        }
                    }
                )

                // A 12dp gap follows every option, including the last one.
                Spacer(modifier = Modifier.height(12.dp))
            }

            // After the last option this adds to its 12dp gap, giving 12 + 16 = 28dp at the
            // bottom.
            Spacer(modifier = Modifier.height(16.dp))
        }
        //endregion
    }

    /** Called on the main thread when the vote request fails. */
    fun votingFailed() {
        // It only shows a toast. It changes neither isAnswered nor the vote guard.
        context.showToast(context.getString(R.string.something_went_wrong_retry))
    }
}
