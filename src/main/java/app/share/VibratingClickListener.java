/*
 * Click handler with two behaviours chosen by type. Type 0 gives a short vibration through the
 * source view's context and then passes the click to the wrapped listener, with the source view
 * rather than the clicked view as the argument. Any other type forwards the click to
 * StoryInfoView.handleViewClick with the story view, its binding and the clicked view.
 */
package app.share;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import com.android.zero.feed.presentation.views.StoryInfoView;

import app.ui.binding.VideoPostBinding;

import kotlin.jvm.internal.Intrinsics;

public final class VibratingClickListener implements View.OnClickListener {
    public final int type;
    public final Object source;
    public final Object target;

    /**
     * source and target are stored as Object and cast in onClick, so the pair must match the type:
     * a view and a click listener for type 0, or a StoryInfoView and a VideoPostBinding otherwise.
     */
    public VibratingClickListener(View view, Object target, int type) {
        this.type = type;
        this.source = view;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                // Short haptic feedback, then hand the click on to the wrapped listener.
                View $this_setOnViewClickListener = (View) this.source;
                View.OnClickListener $listener = (View.OnClickListener) this.target;
                Intrinsics.checkNotNullParameter($this_setOnViewClickListener, "$this_setOnViewClickListener");
                Intrinsics.checkNotNullParameter($listener, "$listener");
                Context context = $this_setOnViewClickListener.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Without a vibrator service the click is still delivered, just with no feedback.
                if (vibrator != null) {
                    // API 26 and above use VibrationEffect at the default amplitude.
                    // Both paths vibrate for 100 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(100L);
                    }
                }
                $listener.onClick($this_setOnViewClickListener);
                return;
            }
            default:
                StoryInfoView.handleViewClick((StoryInfoView) this.source, (VideoPostBinding) this.target, it);
                return;
        }
    }
}
