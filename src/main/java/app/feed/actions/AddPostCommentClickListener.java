/*
 * Builds an AddCommentArgument for a media post when the add-comment button is tapped and hands it
 * to the owner's presenter. The post id comes from the widget config, the author from the post
 * data, and the audio path and duration from the post's audio item. If the owner has no presenter,
 * the tap does nothing.
 */
package app.feed.actions;

import android.view.View;

import com.android.zero.feed.data.models.MediaItem;
import com.android.zero.feed.data.models.MediaPostData;
import com.android.zero.feed.data.models.User;
import com.android.zero.feed.domain.data.AddCommentArgument;
import com.android.zero.feed.domain.data.HorMediaPostWidgetViewConfig;

import kotlin.jvm.internal.Intrinsics;
import app.feed.listeners.CommentActions;

/**
 * Click listener for the add comment button of a media post.
 */
public final class AddPostCommentClickListener implements View.OnClickListener {
    public final HorMediaPostWidgetViewConfig widgetConfig;
    public final MediaPostData postData;
    public final StoryCommentView owner;

    public AddPostCommentClickListener(HorMediaPostWidgetViewConfig config, MediaPostData data,
                                    StoryCommentView owner) {
        widgetConfig = config;
        this.postData = data;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String postId = String.valueOf(widgetConfig.getMediaPostWidgetDataConfig().getId());
        User userData = postData.getUserData();
        // The post's user data must be present; if it is null, the click throws a
        // NullPointerException and no comment is sent.
        Intrinsics.checkNotNull(userData);
        MediaItem audioItem = postData.getAudioItem();
        // Posts without an audio item pass null for both the audio path and the duration.
        String audioPath = audioItem != null ? audioItem.getAudioPath() : null;
        MediaItem durationItem = postData.getAudioItem();
        Integer duration = durationItem != null ? durationItem.getDuration() : null;
        // The last four arguments are the constructor's defaults
        AddCommentArgument argument = new AddCommentArgument(false, postId, null, null, userData, audioPath, duration,
                true, null, null, null, false);
        CommentActions commentActions = owner.getPresenter();
        if (commentActions != null) {
            commentActions.addComment(argument);
        }
    }
}
