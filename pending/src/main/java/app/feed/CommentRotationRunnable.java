/*
 * Moves a rotating comment display forward by one step. Unless rotation is stopped, it binds the
 * next comment into the view. It then slides the view up into place and chains a
 * CommentAdvanceRunnable, so the cycle carries on from the new index.
 */
package app.feed;

import android.view.View;

import java.util.ArrayList;

public final class CommentRotationRunnable implements Runnable {
    public final int index;
    public final ArrayList commentList;
    public final ShortPostView shortPostView;
    public final View view;

    public CommentRotationRunnable(int index, ArrayList commentList, ShortPostView shortPostView, View view) {
        this.index = index;
        this.commentList = commentList;
        this.shortPostView = shortPostView;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Wraps around the list: with 3 comments, index 2 gives 0. The list must not be empty,
        // because a size of 0 makes the modulo throw ArithmeticException.
        int nextIndex = (index + 1) % commentList.size();
        if (!shortPostView.commentAnimationStopped) {
            ShortPostView.bindComment(view, commentList, shortPostView, nextIndex);
        } else {
            view.clearAnimation();
        }
        // Slide the next comment in from below
        view.setTranslationY(view.getHeight() * 0.8F);
        // Over 500 ms the offset of 80% of the height returns to 0, and the end action carries
        // nextIndex into the next step.
        view.animate().setStartDelay(0L).setDuration(500L).translationY(0.0F)
                .withEndAction(new CommentAdvanceRunnable(shortPostView, nextIndex, view, commentList)).start();
    }
}
