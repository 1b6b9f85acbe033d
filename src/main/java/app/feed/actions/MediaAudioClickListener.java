/*
 * Plays a comment's audio attachment in the comment widget's own player control when tapped. It
 * first registers a playback callback bound to that widget.
 */
package app.feed.actions;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerControlView;

import com.android.zero.feed.data.models.MediaItem;

import app.player.AudioVideoPlayerManager;
import kotlin.jvm.internal.Intrinsics;

public final class MediaAudioClickListener implements View.OnClickListener {
    public final PlayerControlView playerView;
    public final CommentWidgetView owner;
    public final MediaItem target;

    public MediaAudioClickListener(PlayerControlView playerControlView, CommentWidgetView commentWidgetView, MediaItem mediaItem) {
        this.playerView = playerControlView;
        this.owner = commentWidgetView;
        this.target = mediaItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FrameLayout playerView = this.playerView;
        CommentWidgetView owner = this.owner;
        MediaItem mediaItem = this.target;
        AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.Companion;
        // The context comes from the player view the listener was built with. It is used only to
        // get the player manager instance.
        Context context = playerView.getContext();
        companion.getInstance(context).setPlaybackCallback(new AudioPlayerListener(owner));
        AudioVideoPlayerManager manager = companion.getInstance(context);
        // Playback uses the widget binding's playerControl, not the playerView field held by this
        // listener.
        PlayerControlView audioPlayer = owner.getBinding().playerControl;
        String audioPath = mediaItem.getAudioPath();
        // A media item with no audio path makes checkNotNull throw NullPointerException before
        // playback starts.
        Intrinsics.checkNotNull(audioPath);
        // No playback callbacks, and no end screen.
        manager.playInControlView(audioPlayer, audioPath, null, false);
    }
}
