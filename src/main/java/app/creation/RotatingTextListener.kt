/*
 * When the fade-out ends, replaces the fragment's tip text and starts the stored fade-in on the
 * same view; repeat and start events do nothing.
 */
package app.creation

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.android.zero.creation.ui.PostFragmentV2

class RotatingTextListener(
    val fragment: PostFragmentV2,
    val animation: AlphaAnimation
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        val textView = this.fragment.binding.tipsTextView
        val fragment = this.fragment
        val creationTips = fragment.creationTips

        // With 5 tips and requestCode 7 the tip at index 2 is shown; an empty tip list makes the
        // modulo throw ArithmeticException.
        textView.text = (creationTips.get(fragment.requestCode % creationTips.size))
        this.fragment.binding.tipsTextView.startAnimation(this.animation)
    }
}
