package app.share

import app.ui.base.BaseFragment
import com.android.zero.feed.data.models.User

/**
 * Share and invite events of a user's visiting card, sent through the fragment's [AnalyticsTracker]
 * with the card owner's id as the action.
 */
object AnalyticsLogger {
    fun logShare(fragment: BaseFragment, user: User?) {
        fragment.eventTracker.logEventWithAction("card_share", user?.userId)
    }

    fun logInvite(fragment: BaseFragment, user: User?) {
        fragment.eventTracker.logEventWithAction("card_invite", user?.userId)
    }
}
