package app.feed.ui

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Observer

import com.android.zero.feed.presentation.fragment.ListFeedFragment

import app.share.AnimateXRunnable
import app.share.hideView
import app.share.makeVisible

/**
 * Observes boolean changes and toggles visibility or animation of a certificate icon in the UI.
 *
 * When `true`, the certificate icon of the [ListFeedFragment]:
 * - Becomes visible.
 * - Animates left and right using [ObjectAnimator].
 * - After 15 seconds, an [AnimateXRunnable] is run with the animator, the icon and its original X position.
 *
 * When `false`, the certificate icon is hidden without animation.
 *
 * @param fragment Reference to the [ListFeedFragment] containing the certificate icon.
 *
 * @see ObjectAnimator
 * @see AnimateXRunnable
 */
class CertificateIconObserver(private val fragment: ListFeedFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            fragment.binding.certificateIcon.run {
                // The icon is made visible before the animator starts.
                makeVisible()
                // Original X position, handed to the runnable posted below
                val originalX = x

                // Horizontal movement animation
                val animator = ObjectAnimator.ofFloat(
                    this,
                    "translationX",
                    -20f,  // Max left movement
                    20f    // Max right movement
                ).apply {
                    duration = 500
                    interpolator = LinearInterpolator()
                    // REVERSE with INFINITE swings between -20 and 20 and back. Each leg takes 500
                    // ms, so a full cycle takes 1 s, and it keeps going until something stops it.
                    repeatMode = ObjectAnimator.REVERSE
                    repeatCount = ObjectAnimator.INFINITE
                }

                animator.start()

                // After 15000 ms, about 15 full cycles, the runnable gets this animator and
                // originalX. Each true value starts another animator and posts its own runnable.
                Handler(Looper.getMainLooper()).postDelayed(
                    AnimateXRunnable(animator, this, originalX),
                    15000
                )

            }
        } else {
            // This only hides the icon. A running animator is not touched here.
            fragment.binding.certificateIcon.run { hideView() }
        }
    }
}
