/*
 * Long-click listener that hands the pressed view to ShortPostView.handleCommentLongClick, then
 * returns true so the long click counts as consumed.
 */
package app.feed;

import android.view.View;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final ShortPostView shortPostView;

    public CommentLongClickListener(ShortPostView shortPostView) {
        this.shortPostView = shortPostView;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ShortPostView.handleCommentLongClick(shortPostView, view);
        return true;
    }
}
