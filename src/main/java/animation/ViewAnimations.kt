/*
 * View animation helpers: a rotationX flip that can play back to its start before signalling, and
 * slide-down and slide-up animations loaded from resources that are skipped when the context is
 * null.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R

fun View.animateRotationX(duration: Long, from: Float, to: Float, reverse: Boolean, isAnimationEnd: (Boolean) -> Unit ) {
    ObjectAnimator.ofFloat(this, "rotationX", from, to).apply {
        this.duration = duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // With reverse set, a second animation runs from to back to from with reverse off,
                // so the callback fires once after both legs. For example, 0→90→0 takes twice the
                // duration, and the callback always passes true.
                if (reverse) {
                    this@animateRotationX.animateRotationX(duration, to, from, false, isAnimationEnd)
                } else {
                    isAnimationEnd.invoke(true)
                }
            }
        })
        start()
    }
}



fun View.slideDownAndHide(context: Context?, hideOnEnd: Boolean) {
    context?.let { ctx ->
        val slideDown = AnimationUtils.loadAnimation(ctx, R.anim.ver_slide_down)
        // Without hideOnEnd the slide still plays, but the view stays visible afterwards.
        if (hideOnEnd) {
            slideDown.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    if (hideOnEnd) {
                        this@slideDownAndHide.hideView()
                    }
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        startAnimation(slideDown)
    }

}

fun slideUp(view: View, context: Context?) {
    // The view is made visible before the null check, so a null context still shows it, only
    // without animation.
    view.makeVisible()
    context?.let { ctx ->
        val slideUp = AnimationUtils.loadAnimation(ctx, R.anim.slide_up)
        view.startAnimation(slideUp)
    }
}
