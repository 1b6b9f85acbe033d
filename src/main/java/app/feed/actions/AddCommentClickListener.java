/*
 * Turns a tap on a comment's reply control into an add-comment request. onClick reads several
 * values from the two configs: the story id, the parent comment id, the commenter and any attached
 * audio. It hands them to the comment widget's listener as an AddCommentArgument, but only when
 * that listener implements CommentActions. With no listener, or a listener of another kind, the
 * tap does nothing.
 */
package app.feed.actions;

import android.view.View;

import com.android.zero.feed.data.models.CommentWidgetDataConfig;
import com.android.zero.feed.data.models.MediaItem;
import com.android.zero.feed.data.models.User;
import com.android.zero.feed.domain.data.AddCommentArgument;
import com.android.zero.feed.domain.data.CommentWidgetViewConfig;

import app.feed.listeners.BaseCommentReactionListener;
import app.feed.listeners.CommentActions;
import kotlin.jvm.internal.Intrinsics;

public final class AddCommentClickListener implements View.OnClickListener {
    public final CommentWidgetViewConfig widgetConfig;
    public final CommentWidgetDataConfig owner;
    public final CommentWidgetView target2;
    public final String label;
    public final String target;

    public AddCommentClickListener(CommentWidgetViewConfig commentWidgetViewConfig, CommentWidgetDataConfig commentWidgetDataConfig, CommentWidgetView commentWidgetView, String userName, String commentText) {
        this.widgetConfig = commentWidgetViewConfig;
        this.owner = commentWidgetDataConfig;
        this.target2 = commentWidgetView;
        this.label = userName;
        this.target = commentText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentWidgetViewConfig widgetConfig = this.widgetConfig;
        CommentWidgetDataConfig dataConfig = this.owner;
        CommentWidgetView widgetView = this.target2;
        String label = this.label;
        String target = this.target;
        // The story id is read through the view config's own data config, not from the owner field
        // passed in separately.
        String storyId = widgetConfig.getCommentWidgetDataConfig().getStoryId();
        String parentCommentId = widgetConfig.getParentCommentId();
        User userData = dataConfig.getUserData();
        // Intrinsics.checkNotNull throws NullPointerException when the data config has no user, so
        // the click fails before any argument is built.
        Intrinsics.checkNotNull(userData);
        MediaItem audioItem = dataConfig.getAudioItem();
        // With no audio item the path is null. The duration falls back to 0 when there is no audio
        // item or the item has no duration.
        String audioPath = audioItem != null ? audioItem.getAudioPath() : null;
        MediaItem audioItem1 = dataConfig.getAudioItem();
        Integer duration;
        int intValue;
        if (audioItem1 != null && (duration = audioItem1.getDuration()) != null) {
            intValue = duration;
        } else {
            intValue = 0;
        }
        Integer durationValue = intValue;
        // The last five arguments are the constructor's defaults.
        AddCommentArgument argument = new AddCommentArgument(true, storyId, parentCommentId, null, userData, audioPath, durationValue,
                false, null, null, null, false);
        BaseCommentReactionListener listener = widgetView.getListener();
        if (listener != null) {
            // Replies go to the top comment of the thread
            String parentId = widgetConfig.getParentCommentId();
            // Example: a view config with parent id "p7" posts under "p7". With no parent id, the
            // comment's own id from the data config is used instead.
            String commentId = parentId == null ? dataConfig.getId() : parentId;
            // The feed's listener opens the add-comment screen; the reply is posted under commentId.
            if (listener instanceof CommentActions) {
                ((CommentActions) listener).addComment(new AddCommentArgument(true, storyId, commentId, null, userData, audioPath,
                        durationValue, false, null, null, null, false));
            }
        }
    }
}
