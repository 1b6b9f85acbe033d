/*
 * Runnable that snaps a view to a fixed x position, first cancelling any animator passed in so a
 * running animation does not keep overwriting the position.
 */
package app.share;

import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AnimateXRunnable implements Runnable {
    public final ObjectAnimator animator;
    public final View $this_animateToXDirection;
    public final float x;

    public AnimateXRunnable(ObjectAnimator objectAnimator, View view, float f) {
        this.animator = objectAnimator;
        this.$this_animateToXDirection = view;
        this.x = f;
    }

    @Override
    public final void run() {
        ObjectAnimator objectAnimator = this.animator;
        View $this_animateToXDirection = this.$this_animateToXDirection;
        float f = this.x;
        Intrinsics.checkNotNullParameter($this_animateToXDirection, "$this_animateToXDirection");
        // A null animator is allowed, and then the view is only positioned.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // setX sets the absolute position in parent coordinates, translation included.
        $this_animateToXDirection.setX(f);
    }
}
