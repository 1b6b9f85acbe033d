/*
 * Dispatches a click by selector. With 0, it passes the config, the account widget and the user to
 * the account widget's details handler. Any other value starts a story's audio: it casts the
 * fields to a player control view, a story info view and a media item. It then hooks an audio
 * listener for the story view onto the player manager obtained for the control view's context, and
 * plays the item's audio path inside the story's own audio player view.
 */
package com.android.zero.call;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;

import app.feed.story.ExoPlayerAudioListener;
import app.player.AudioVideoPlayerManager;

import com.android.zero.common.base.data.BaseModel;
import com.android.zero.feed.data.models.MediaItem;
import com.android.zero.feed.data.models.User;
import com.android.zero.feed.presentation.views.StoryInfoView;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetClickListener implements View.OnClickListener {
    public final int selector;
    public final Object source;
    public final Object widget;
    public final Object model;

    /**
     * The fields are kept as plain objects and cast in onClick to the types the selector expects,
     * so a mismatch throws ClassCastException at click time.
     */
    public WidgetClickListener(Object source, ConstraintLayout widget, BaseModel model, int selector) {
        this.selector = selector;
        this.source = source;
        this.widget = widget;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                UserAccountWidgetView.onUserDetailsClicked((UserAccountDataConfig) this.source, (UserAccountWidgetView) this.widget, (User) this.model, view);
                return;
            default:
                FrameLayout playerControlView = (PlayerControlView) this.source;
                StoryInfoView storyInfoView = (StoryInfoView) this.widget;
                MediaItem mediaItem = (MediaItem) this.model;
                Intrinsics.checkNotNullParameter(playerControlView, "$this_apply");
                Intrinsics.checkNotNullParameter(storyInfoView, "this$0");
                AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.Companion;
                Context context = playerControlView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The callback is set before playback starts, so the story view receives this
                // track's events.
                companion.getInstance(context).setPlaybackCallback(new ExoPlayerAudioListener(storyInfoView));
                AudioVideoPlayerManager playerManager = companion.getInstance(context);
                PlayerControlView audioPlayerView = storyInfoView.binding.parentAudioPlayer;
                Intrinsics.checkNotNullExpressionValue(audioPlayerView, "binding.parentAudioPlayer");
                String audioPath = mediaItem.getAudioPath();
                // A missing audio path throws here and never reaches the player.
                Intrinsics.checkNotNull(audioPath);
                playerManager.playInControlView(audioPlayerView, audioPath, null, false);
                return;
        }
    }
}
