// Stand-in for android-youtube-player's custom-ui module (core.customui, not served; the served core 12.x lacks it):
// fades the player controls in and out; while the video plays, shown controls fade out again after a delay.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class FadeViewHelper extends AbstractYouTubePlayerListener {
    /**
     * Both timings are fixed constants here, 300 ms to fade and 3000 ms before hiding shown
     * controls during playback; the library's helper has these as defaults of settable properties.
     */
    private static final long ANIMATION_DURATION = 300L;
    private static final long FADE_OUT_DELAY = 3000L;

    private final View targetView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fadeOut = () -> fade(0f);
    private boolean isDisabled;
    private boolean isPlaying;
    private boolean canFade;
    private boolean isVisible = true;

    public FadeViewHelper(View targetView) {
        this.targetView = targetView;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public void toggleVisibility() {
        fade(isVisible ? 0f : 1f);
    }

    private void fade(float finalAlpha) {
        if (!canFade || isDisabled) {
            return;
        }
        isVisible = finalAlpha != 0f;
        if (finalAlpha == 1f && isPlaying) {
            handler.postDelayed(fadeOut, FADE_OUT_DELAY);
        } else {
            handler.removeCallbacks(fadeOut);
        }
        if (finalAlpha == 1f) {
            targetView.setVisibility(View.VISIBLE);
        }
        targetView.animate().alpha(finalAlpha).setDuration(ANIMATION_DURATION).withEndAction(() -> {
            if (finalAlpha == 0f) {
                targetView.setVisibility(View.GONE);
            }
        }).start();
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        if (state == PlayerConstants.PlayerState.PLAYING) {
            isPlaying = true;
        } else if (state == PlayerConstants.PlayerState.PAUSED || state == PlayerConstants.PlayerState.ENDED) {
            isPlaying = false;
        }
        switch (state) {
            case PLAYING:
            case PAUSED:
            case VIDEO_CUED:
                canFade = true;
                if (state == PlayerConstants.PlayerState.PLAYING) {
                    handler.postDelayed(fadeOut, FADE_OUT_DELAY);
                } else {
                    handler.removeCallbacks(fadeOut);
                }
                break;
            case BUFFERING:
            case UNSTARTED:
                fade(1f);
                canFade = false;
                break;
            default:
                fade(1f);
                break;
        }
    }
}
