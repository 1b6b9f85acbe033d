/*
 * Shows the comment-as-anonymous row in the owner's comment strip while the view this listener is
 * attached to holds focus. It hides the row again when that view loses focus.
 */
package app.feed.actions;

import android.view.View;
import android.widget.LinearLayout;

import app.share.ViewUtils;

public final class CommentFocusListener implements View.OnFocusChangeListener {
    public final MediaPostWidgetView owner;

    public CommentFocusListener(MediaPostWidgetView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout commentAsAnon = owner.getBinding().commentStrip.commentAsAnon;
            ViewUtils.makeVisible(commentAsAnon);
        } else {
            LinearLayout commentAsAnon = owner.getBinding().commentStrip.commentAsAnon;
            ViewUtils.hideView(commentAsAnon);
        }
    }
}
