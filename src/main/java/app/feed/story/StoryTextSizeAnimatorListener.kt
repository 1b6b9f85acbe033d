/*
 * On every animation frame, applies the animator's current value as the text size of the story
 * view's animatedTextView.
 */
package app.feed.story

import android.animation.ValueAnimator
import com.android.zero.feed.presentation.views.StoryInfoView

internal class StoryTextSizeAnimatorListener(
    private val storyInfoView: StoryInfoView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does, or this cast
        // throws.
        val textSize =
            valueAnimator.animatedValue as Float
        val binding =
            storyInfoView.binding
        binding.animatedTextView.setTextSize(textSize)
    }
}
