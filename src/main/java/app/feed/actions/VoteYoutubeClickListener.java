/*
 * Two click handlers, selected by type. Type 0 toggles the current user's upvote on a comment, in
 * the same way as the language listener's vote branch but with different completion handlers. Any
 * other value opens the embedded video in an external viewer. The video is opened at the position
 * shown on the player's seek bar.
 */
package app.feed.actions;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.android.zero.feed.data.models.CommentWidgetDataConfig;
import com.android.zero.feed.domain.data.CommentWidgetViewConfig;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController;

import app.feed.listeners.BaseCommentReactionListener;
import kotlin.jvm.internal.Intrinsics;

public final class VoteYoutubeClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;
    public final Object target2;

    public VoteYoutubeClickListener(Object target, Object extra, Object target2, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
        this.target2 = target2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type == 0) {
            CommentWidgetDataConfig dataConfig = (CommentWidgetDataConfig) this.target;
            CommentWidgetView widgetView = (CommentWidgetView) this.extra;
            CommentWidgetViewConfig viewConfig = (CommentWidgetViewConfig) this.target2;
            // areEqual accepts null, so a comment with no reaction sends a new upvote.
            if (Intrinsics.areEqual(dataConfig.getCurrentUserReaction(), "upvote")) {
                BaseCommentReactionListener listener = widgetView.getListener();
                if (listener != null) {
                    listener.removeCommentReaction(dataConfig.getId(), "upvote", new CommentToggleHandler(widgetView, viewConfig));
                }
            } else {
                BaseCommentReactionListener listener = widgetView.getListener();
                if (listener != null) {
                    listener.sendCommentReaction(dataConfig.getId(), "upvote", new CommentUpvoteToggleHandler(widgetView, viewConfig));
                }
            }
        } else {
            String videoId = (String) this.target;
            // The offset appended after "#t=" is the raw progress value of the player UI's seek
            // bar.
            DefaultPlayerUiController controller =
                    (DefaultPlayerUiController) this.extra;
            // Opens the video in YouTube at the current position
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + videoId + "#t=" + controller.getYoutubePlayerSeekBar().getSeekBar().getProgress()));
            // The intent is started from the YouTube button's context, as the listener holds no
            // Activity. Any failure to start, such as no app able to handle the URL, is logged
            // under the controller class's simple name instead of crashing. The fixed text is
            // logged when the exception has no message.
            try {
                controller.getYouTubeButton().getContext().startActivity(intent);
            } catch (Exception e) {
                String simpleName = DefaultPlayerUiController.class.getSimpleName();
                String message = e.getMessage();
                Log.e(simpleName, message == null ? "Can't open url to YouTube" : message);
            }
        }
    }
}
