/*
 * Function object that turns a visiting card's premium switch into a buy-premium button and
 * animates it. The animator runs 0 to 1 over 2000 ms with linear timing, repeats without end, and
 * sends each frame to WaveAnimationListener on that button; each call starts a separate animator.
 */
package app.cards

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import animation.WaveAnimationListener
import com.android.zero.R
import com.android.zero.common.views.VisitingCardView

class PremiumAnimationAction(
    private val card: VisitingCardView,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        with(card.binding.switchToPremium) {
            text = context.getString(R.string.buy_premium)
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 2000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(WaveAnimationListener(this@with))
                start()
            }
        }
    }
}
