package app.feed.actions;

import android.view.View;

import com.android.zero.feed.domain.data.CommentWidgetViewConfig;

import app.dialogs.FeedNavigator;
import app.feed.listeners.BaseCommentReactionListener;

/**
 * Opens the story that a comment belongs to.
 */
public final class StoryClickListener implements View.OnClickListener {
    public final CommentWidgetViewConfig target;
    public final CommentWidgetView owner;

    public StoryClickListener(CommentWidgetViewConfig commentWidgetViewConfig, CommentWidgetView commentWidgetView) {
        this.target = commentWidgetViewConfig;
        this.owner = commentWidgetView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String storyId = this.target.getCommentWidgetDataConfig().getStoryId();
        // A null story id or no listener leaves the tap ignored.
        if (storyId != null) {
            BaseCommentReactionListener listener = this.owner.getListener();
            if (listener != null) {
                // Mask 232 sets bits 3, 5, 6 and 7, so those four arguments take their defaults;
                // the false at position 4 is passed.
                FeedNavigator.openStory(listener.controller.getFeedNavigator(), storyId, true, listener.controller.getSourceScreen(),
                        null, false, null, null, false, 232);
            }
        }
    }
}
