/*
 * Each run fades the tips text out over one second, and the listener then swaps the text and fades
 * it in. The runnable also reposts itself on the fragment's handler every two seconds, so it keeps
 * cycling until it is removed from that handler.
 */
package app.creation

import android.view.animation.AlphaAnimation
import com.android.zero.creation.ui.PostFragmentV2

class RotatingTextRunnable(
    val fragment: PostFragmentV2
) : Runnable {
    override fun run() {
        val fragment = this.fragment

        val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 1000.toLong()
        }
        val fadeInAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 1000.toLong()
        }
        fadeOutAnimation.setAnimationListener(
            RotatingTextListener(fragment, fadeInAnimation)
        )

        fragment.binding.tipsTextView.startAnimation(fadeOutAnimation)
        // This increment comes before the fade-out ends, so the listener already sees the new
        // value when it picks the next tip.
        fragment.requestCode++
        this.fragment.handler.postDelayed(this, 2000L)
    }
}
