/*
 * Continues a ShortPostView's comment animation from a stored index. It is queued as the end
 * action of the slide-in in CommentRotationRunnable. When run, it restarts
 * ShortPostView.startCommentAnimation unless commentAnimationStopped is set. If it is set, it
 * clears the view's animation instead, which ends the cycle.
 */
package app.feed;

import android.view.View;

import java.util.ArrayList;

public final class CommentAdvanceRunnable implements Runnable {
    public final ShortPostView shortPostView;
    public final int index;
    public final View view;
    public final ArrayList commentList;

    public CommentAdvanceRunnable(ShortPostView shortPostView, int index, View view, ArrayList commentList) {
        this.shortPostView = shortPostView;
        this.index = index;
        this.view = view;
        this.commentList = commentList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!shortPostView.commentAnimationStopped) {
            ShortPostView.startCommentAnimation(view, commentList, shortPostView, index);
        } else {
            view.clearAnimation();
        }
    }
}
