package app.feed.actions;

import android.view.View;

import com.android.zero.feed.domain.data.CommentWidgetViewConfig;

import app.dialogs.FeedNavigator;
import app.feed.listeners.BaseCommentReactionListener;
import app.feed.listeners.FeedViewListener;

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
                // navigatedFrom, adapterPosition, levitateId and isNotification take their
                // defaults; openLatestFirst is passed as false. FeedViewListener is the only
                // concrete comment listener, and it holds the feed navigator.
                ((FeedViewListener) listener).getFeedNavigator().showFeedList(storyId, true, true,
                        "", false, null, null, false);
            }
        }
    }
}
