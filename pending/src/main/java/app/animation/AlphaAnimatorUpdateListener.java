/*
 * Drives one frame of a resize-and-fade animation on each ValueAnimator tick. The start and end
 * geometry fixed at construction is passed with the animated fraction to the registry's
 * applyFrame, always with scale 1. The registry's overlay alpha is recomputed from startAlpha and
 * clamped by the registry's maxAlpha. Both the registry's view and its overlay are read again on
 * every tick, and each step is skipped while its view is null.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ListenerRegistry target;
    public final float startX;
    public final float startY;
    public final int startWidth;
    public final int startHeight;
    public final int endWidth;
    public final int endHeight;
    public final float startAlpha;

    public AlphaAnimatorUpdateListener(ListenerRegistry target, float startX, float startY, int startWidth, int startHeight, float startScaleX, float startScaleY, int endWidth, int endHeight, float endAlpha, float startAlpha) {
        this.target = target;
        this.startX = startX;
        this.startY = startY;
        this.startWidth = startWidth;
        this.startHeight = startHeight;
        this.endWidth = endWidth;
        this.endHeight = endHeight;
        this.startAlpha = startAlpha;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        ListenerRegistry target = this.target;
        final float startX = this.startX;
        final float startY = this.startY;
        final int startWidth = this.startWidth;
        final int startHeight = this.startHeight;
        int endWidth = this.endWidth;
        int endHeight = this.endHeight;
        final float startAlpha = this.startAlpha;
        Intrinsics.checkNotNullParameter(target, "this$0");
        float aniRatio = it.getAnimatedFraction();
        View view = target.view;
        // The frame is applied only while the view exists and is still attached to a parent.
        if (view != null && view.getParent() != null) {
            target.applyFrame(aniRatio, startX, startY, startWidth, startHeight, 1.0f, 1.0f, endWidth, endHeight);
        }
        View overlay = target.overlay;
        // Example: startAlpha 0.8 at fraction 0.5 gives 0.4, and with maxAlpha 0.3 the overlay
        // gets 0.3.
        if (overlay != null) {
            // Fade from startAlpha towards 0, capped at maxAlpha and never below 0.
            overlay.setAlpha(Math.max(Math.min(target.maxAlpha, (0.0f - startAlpha) * aniRatio + startAlpha), 0.0f));
        }
    }
}
