// Stand-in for android-youtube-player's custom-ui module (core.customui, not served; the served core 12.x lacks it):
// DefaultPlayerUiController, the default custom player UI (title, menu, play/pause, seek bar, YouTube and fullscreen
// buttons) built in code over the served core's YouTubePlayerView and YouTubePlayer; only the members the app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.menu.YouTubePlayerMenu;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.menu.defaultMenu.DefaultYouTubePlayerMenu;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils.FadeViewHelper;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import java.util.Locale;

public class DefaultPlayerUiController {
    private final YouTubePlayer youTubePlayer;
    private final View rootView;
    private final YouTubePlayerMenu youTubePlayerMenu;
    private final View panel;
    private final View controlsContainer;
    private final TextView videoTitle;
    private final ProgressBar progressBar;
    private final ImageView menuButton;
    private final ImageView playPauseButton;
    private final ImageView youTubeButton;
    private final ImageView fullscreenButton;
    private final YouTubePlayerSeekBar youtubePlayerSeekBar;
    private final FadeViewHelper fadeControlsContainer;
    private boolean isPlaying;
    private boolean seeking;
    private String videoId = "";

    /**
     * The view tree, with a full-size tap panel under a full-size controls layer, is built in code
     * here, and the icons are stock Android drawables; the library's controller inflates its own
     * layout and icons instead.
     */
    public DefaultPlayerUiController(YouTubePlayerView youTubePlayerView, YouTubePlayer youTubePlayer) {
        this.youTubePlayer = youTubePlayer;
        Context context = youTubePlayerView.getContext();
        FrameLayout root = new FrameLayout(context);
        panel = new View(context);
        root.addView(panel, match());
        FrameLayout controls = new FrameLayout(context);
        controlsContainer = controls;
        root.addView(controls, match());

        videoTitle = new TextView(context);
        videoTitle.setTextColor(Color.WHITE);
        controls.addView(videoTitle, wrap(Gravity.TOP | Gravity.START));
        menuButton = button(context, android.R.drawable.ic_menu_more);
        controls.addView(menuButton, wrap(Gravity.TOP | Gravity.END));
        playPauseButton = button(context, android.R.drawable.ic_media_play);
        controls.addView(playPauseButton, wrap(Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        controls.addView(progressBar, wrap(Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        youtubePlayerSeekBar = new YouTubePlayerSeekBar(context);
        bottom.addView(youtubePlayerSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        youTubeButton = button(context, android.R.drawable.ic_menu_view);
        bottom.addView(youTubeButton);
        fullscreenButton = button(context, android.R.drawable.ic_menu_crop);
        bottom.addView(fullscreenButton);
        controls.addView(bottom, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = root;

        youTubePlayerMenu = new DefaultYouTubePlayerMenu(context);
        fadeControlsContainer = new FadeViewHelper(controlsContainer);

        panel.setOnClickListener(v -> fadeControlsContainer.toggleVisibility());
        playPauseButton.setOnClickListener(v -> {
            if (isPlaying) {
                youTubePlayer.pause();
            } else {
                youTubePlayer.play();
            }
        });
        fullscreenButton.setOnClickListener(v -> youTubePlayer.toggleFullscreen());
        menuButton.setOnClickListener(v -> youTubePlayerMenu.show(menuButton));
        youTubeButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://www.youtube.com/watch?v=" + videoId + "#t=" + youtubePlayerSeekBar.getSeekBar().getProgress()));
            try {
                youTubeButton.getContext().startActivity(intent);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), e.getMessage() == null ? "Can't open url to YouTube" : e.getMessage());
            }
        });
        // Seeking and time display are wired in this controller: dragging sets seeking so the
        // player's second updates are ignored, and releasing seeks to the bar's value in seconds.
        // In the library, YouTubePlayerSeekBar listens to the player itself and reports seeks
        // through its own listener.
        youtubePlayerSeekBar.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                youtubePlayerSeekBar.getVideoCurrentTimeTextView().setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                youTubePlayer.seekTo(seekBar.getProgress());
            }
        });

        youTubePlayer.addListener(fadeControlsContainer);
        youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer player, PlayerConstants.PlayerState state) {
                isPlaying = state == PlayerConstants.PlayerState.PLAYING;
                playPauseButton.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                progressBar.setVisibility(state == PlayerConstants.PlayerState.BUFFERING ? View.VISIBLE : View.GONE);
                playPauseButton.setVisibility(state == PlayerConstants.PlayerState.BUFFERING ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onCurrentSecond(YouTubePlayer player, float second) {
                if (!seeking) {
                    youtubePlayerSeekBar.getSeekBar().setProgress((int) second);
                }
            }

            @Override
            public void onVideoDuration(YouTubePlayer player, float duration) {
                youtubePlayerSeekBar.getSeekBar().setMax((int) duration);
                youtubePlayerSeekBar.getVideoDurationTextView().setText(formatTime((int) duration));
            }

            @Override
            public void onVideoLoadedFraction(YouTubePlayer player, float loadedFraction) {
                if (youtubePlayerSeekBar.getShowBufferingProgress()) {
                    SeekBar seekBar = youtubePlayerSeekBar.getSeekBar();
                    seekBar.setSecondaryProgress((int) (loadedFraction * seekBar.getMax()));
                }
            }

            @Override
            public void onVideoId(YouTubePlayer player, String id) {
                videoId = id;
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    public YouTubePlayerMenu getMenu() {
        return youTubePlayerMenu;
    }

    public ImageView getMenuButton() {
        return menuButton;
    }

    public ImageView getYouTubeButton() {
        return youTubeButton;
    }

    public YouTubePlayerSeekBar getYoutubePlayerSeekBar() {
        return youtubePlayerSeekBar;
    }

    public FadeViewHelper getFadeControlsContainer() {
        return fadeControlsContainer;
    }

    public DefaultPlayerUiController showVideoTitle(boolean show) {
        videoTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPlayerUiController showMenuButton(boolean show) {
        menuButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPlayerUiController showYouTubeButton(boolean show) {
        youTubeButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPlayerUiController showFullscreenButton(boolean show) {
        fullscreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPlayerUiController showSeekBar(boolean show) {
        youtubePlayerSeekBar.getSeekBar().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public DefaultPlayerUiController showBufferingProgress(boolean show) {
        youtubePlayerSeekBar.setShowBufferingProgress(show);
        return this;
    }

    public DefaultPlayerUiController showCurrentTime(boolean show) {
        youtubePlayerSeekBar.getVideoCurrentTimeTextView().setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPlayerUiController showDuration(boolean show) {
        youtubePlayerSeekBar.getVideoDurationTextView().setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    private static ImageView button(Context context, int icon) {
        ImageView view = new ImageView(context);
        view.setImageResource(icon);
        return view;
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static FrameLayout.LayoutParams wrap(int gravity) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    private static String formatTime(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
