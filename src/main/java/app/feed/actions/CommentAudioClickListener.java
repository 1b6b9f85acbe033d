/*
 * Handles two unrelated taps, chosen by type. Type 0 opens a commenter's profile through the
 * deep-link handler. Any other value plays an audio clip in an edit-profile fragment's player.
 */
package app.feed.actions;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.android.zero.feed.data.models.CommentWidgetDataConfig;

import app.feed.listeners.BaseCommentReactionListener;
import app.permission.DeepLinkHandler;
import app.player.AudioVideoPlayerManager;
import app.profile.AudioPlayerListener;
import app.profile.EditProfileFragment;
import app.links.DeepLinkBuilder;

public final class CommentAudioClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    /**
     * For type 0, target and extra must be a CommentWidgetView and a CommentWidgetDataConfig.
     * Otherwise they must be an EditProfileFragment and a URL string, or the casts in onClick
     * throw ClassCastException.
     */
    public CommentAudioClickListener(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type == 0) {
            CommentWidgetView widgetView = (CommentWidgetView) this.target;
            CommentWidgetDataConfig dataConfig = (CommentWidgetDataConfig) this.extra;
            BaseCommentReactionListener listener = widgetView.getListener();
            // The profile link opens only when the widget has a listener attached, even though the
            // listener itself is not called.
            if (listener != null) {
                String userId = dataConfig.getUserData().getUserId();
                DeepLinkHandler.INSTANCE.handleDeepLink(DeepLinkBuilder.profileUrl(userId));
            }
        } else {
            EditProfileFragment fragment = (EditProfileFragment) this.target;
            String url = (String) this.extra;
            AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.Companion;
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the tap arrives.
            Context context = fragment.requireContext();
            // The callback is set before playInControlView is called, so playback callbacks reach
            // this fragment from the start.
            companion.getInstance(context).setPlaybackCallback(new AudioPlayerListener(fragment));
            AudioVideoPlayerManager manager = companion.getInstance(context);
            PlayerControlView audioPlayer = fragment.getBinding().playerView;
            manager.playInControlView(audioPlayer, url, null, false);
        }
    }
}
