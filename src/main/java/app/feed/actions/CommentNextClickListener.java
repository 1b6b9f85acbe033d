/*
 * Asks the comment widget's listener to react to a tap on a thread's CommentNext control. It
 * passes the thread's parent comment id, the URL held by CommentNext, and a callback that hides
 * the placeholder in the given binding.
 */
package app.feed.actions;

import android.view.View;

import com.android.zero.feed.data.models.CommentNext;
import com.android.zero.feed.domain.data.CommentWidgetViewConfig;

import app.feed.listeners.BaseCommentReactionListener;
import app.ui.binding.CommentWidgetViewBinding;

public final class CommentNextClickListener implements View.OnClickListener {
    public final CommentWidgetView target;
    public final CommentNext owner;
    public final CommentWidgetViewBinding target2;

    public CommentNextClickListener(CommentWidgetView commentWidgetView, CommentNext commentNext, CommentWidgetViewBinding feedItemBinding) {
        this.target = commentWidgetView;
        this.owner = commentNext;
        this.target2 = feedItemBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentWidgetView widgetView = this.target;
        CommentNext next = this.owner;
        CommentWidgetViewBinding binding = this.target2;
        BaseCommentReactionListener listener = widgetView.getListener();
        if (listener != null) {
            CommentWidgetViewConfig config = widgetView.getConfig();
            // A missing view config or CommentNext sends null for the parent id or URL instead of
            // skipping the request. Only a missing listener skips it.
            listener.reactToCommentWithCallback(config != null ? config.getParentCommentId() : null, next != null ? next.getUrl() : null,
                    new HidePlaceholderAction(binding));
        }
    }
}
