/*
 * Stateless singleton update listener whose callback does nothing on any frame, for places that
 * take an update listener.
 */
package app.feed;

import android.animation.ValueAnimator;

public final class EmptyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static final EmptyAnimatorUpdateListener INSTANCE = new EmptyAnimatorUpdateListener();

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    }
}
