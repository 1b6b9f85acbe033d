/*
 * Runnable with two behaviours chosen by type. Type 0 slides a view up by its own height over the
 * given duration and attaches a HideOnAnimationEnd listener to the animator. Any other type casts
 * target and passes it, with the duration, to a static method of another class.
 */
package app.share;

import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SlideUpRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final long duration;

    public SlideUpRunnable(Object target, long duration, int type) {
        this.type = type;
        this.target = target;
        this.duration = duration;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                View $this_slideUpAndGone = (View) this.target;
                long $duration = this.duration;
                Intrinsics.checkNotNullParameter($this_slideUpAndGone, "$this_slideUpAndGone");
                // The height is read when the runnable runs, so running after layout uses the
                // measured height, and an unmeasured view of height 0 does not move.
                ObjectAnimator slideUp = ObjectAnimator.ofFloat($this_slideUpAndGone, "translationY", new float[]{-((float) $this_slideUpAndGone.getHeight())});
                slideUp.setDuration($duration);
                slideUp.start();
                slideUp.addListener(new HideOnAnimationEnd($this_slideUpAndGone));
                return;
            }
            default:
                com.applovin.impl.p1_2.a_2.d((com.applovin.impl.p1_2.a_2) this.target, this.duration);
                return;
        }
    }
}
