/*
 * Handles a tap on the card's premium action. The first tap, when the card has no user data and
 * the remote-config check allows it, spins the golden card, re-renders it and logs a preview.
 * Every other tap logs a buy click and opens the premium deep link.
 */
package app.cards

import android.content.Context
import animation.animateRotationX
import app.permission.DeepLinkHandler
import app.share.EventTracker
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.common.views.VisitingCardView

class PremiumPreviewAction(val card: VisitingCardView, val context: Context) :
    Function0<Unit> {
    override fun invoke() {

        if (!card.hasUserData && FirebaseRemoteConfigUtil.showPremiumPreview()) {
            // Set first so that setUserData below receives true and any later tap takes the buy
            // branch.
            card.hasUserData = true

            card.binding.goldenCardView.animateRotationX(
                duration = 1000,
                from = 0f,
                to = 360f,
                reverse = false,
                isAnimationEnd = PremiumAnimationAction(card, context)
            )

            card.setUserData(card.user,false,false, card.hasUserData)
            EventTracker.trackEventWithData("switch_to_premium", "preview", false)
        } else {
            EventTracker.trackEventWithData("switch_to_premium", "buy_clicked", false)
            DeepLinkHandler.handleDeepLink("https://app.example/app/premium")
        }

    }
}
