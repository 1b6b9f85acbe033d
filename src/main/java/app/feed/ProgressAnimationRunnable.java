/*
 * Applies one playback progress report to a ShortPostView. It checks the new value against the
 * shared latestProgress to spot a restart, runs one-time UI steps at fixed thresholds, and
 * animates the current progress indicator to the new value. latestProgress is an IntRef shared
 * across runs, so each run compares against what the previous one stored. Nothing happens while
 * the view has no current progress indicator.
 */
package app.feed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;

import com.android.zero.common.ApplicationContext;
import com.android.zero.viewmodels.CommonViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.share.Logger;
import app.share.ViewUtils;
import kotlin.jvm.internal.Ref;

public final class ProgressAnimationRunnable implements Runnable {
    public final ShortPostView shortPostView;
    public final Ref.IntRef latestProgress;
    public final int progress;

    public ProgressAnimationRunnable(ShortPostView shortPostView, Ref.IntRef latestProgress, int progress) {
        this.shortPostView = shortPostView;
        this.latestProgress = latestProgress;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShortPostView shortPostView = this.shortPostView;
        Ref.IntRef latestProgress = this.latestProgress;
        int progress = this.progress;
        if (shortPostView.getCurrentProgressIndicator() != null) {
            // Progress went backwards, so playback started over: the post was watched once, and
            // the one-shot scroll to the next post is requested.
            if (latestProgress.element > progress) {
                shortPostView.markScrollToNext();
            }
            // Stored after the restart check, so that the next run compares against this report.
            latestProgress.element = progress;
            // At 40 or more the scroll tip fires at most once. The flag is cleared in memory and
            // persisted under can_show_scroll_tip with a synchronous commit, and postValue then
            // delivers TRUE to observers from any thread.
            if (progress >= 40) {
                CommonViewModel.Companion companion = CommonViewModel.Companion;
                if (companion.canShowScrollTip()) {
                    companion.canNotShowScrollTip();
                    SharedPreferences sharedPreferences = ApplicationContext.INSTANCE.getContext()
                            .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putBoolean("can_show_scroll_tip", false).commit();
                    companion.getShowScrollTip().postValue(Boolean.TRUE);
                }
            }
            // pollShown guards the reveal, so the poll view is made visible only on the first
            // report at 90 or above.
            if (progress >= 90 && !shortPostView.getPollShown()) {
                shortPostView.setPollShown(true);
                ComposeView pollCompose = shortPostView.getBinding().pollCompose;
                ViewUtils.makeVisible(pollCompose);
            }
            Logger.INSTANCE.log("progress", String.valueOf(progress));
            ProgressBar currentProgressIndicator = shortPostView.getCurrentProgressIndicator();
            // A value below the bar's current one jumps there with a zero-length animation from 0;
            // otherwise the bar animates from its current value over 1000 ms. Example: a bar at 30
            // with progress 45 moves 30 to 45 in one second, and a bar at 80 with progress 10
            // shows 10 at once.
            if (progress < currentProgressIndicator.getProgress()) {
                LinearProgressIndicator indicator = shortPostView.getCurrentProgressIndicator();
                ObjectAnimator animator = ObjectAnimator.ofInt(indicator, "progress", new int[]{0, progress});
                // The animator is kept on shortPostView as ongoingObjectAnimator before it starts.
                shortPostView.ongoingObjectAnimator = animator;
                animator.setDuration(0L);
                ObjectAnimator ongoingObjectAnimator = shortPostView.ongoingObjectAnimator;
                ongoingObjectAnimator.start();
            } else {
                LinearProgressIndicator indicator = shortPostView.getCurrentProgressIndicator();
                int[] values = new int[2];
                ProgressBar currentIndicator = shortPostView.getCurrentProgressIndicator();
                values[0] = currentIndicator.getProgress();
                values[1] = progress;
                ObjectAnimator animator = ObjectAnimator.ofInt(indicator, "progress", values);
                shortPostView.ongoingObjectAnimator = animator;
                animator.setDuration(1000L);
                ObjectAnimator ongoingObjectAnimator = shortPostView.ongoingObjectAnimator;
                ongoingObjectAnimator.start();
            }
        }
    }
}
