/*
 * Finishes sharing a poll once the saved image's Uri is known. It logs whether the share happened
 * before voting, then builds a poll link with UTM parameters. It passes the link, the share text
 * and the Uri on through createShortLink and ShareDeeplinkAction.
 */
package app.ui.compose

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.Poll
import app.share.EventTracker
import app.share.createShortLink
import app.links.addUtmParams

class ShareResultAction(private val isAnswered: MutableState<Boolean>,
    private val poll: Poll,
    private val context: Context
) : Function1<Uri?, Unit> {
    override operator fun invoke(it: Uri?) {
        if (!isAnswered.value && !FirebaseRemoteConfigUtil.canSeeResultWithOutVote()) EventTracker.trackEventWithData("poll", "share_without_vote", false) else EventTracker.trackEventWithData("poll", "share", false)
        // Without shareableText, the text falls back to the title plus the localized prompt to
        // vote.
        val disc = poll.shareableText
            ?: (poll.title + "\n " + context.getString(R.string.give_your_vote_before_poll_end))
        createShortLink(
            context,
            ("https://polls.example/home?pollId=${poll.id}").addUtmParams("poll",
                "share",
                "pc"
            ),
            false,
            ShareDeeplinkAction(disc,it, context)
        )
    }
}
