// Stand-in for android-youtube-player's custom-ui module (core.customui, not served; the served core 12.x lacks it):
// the seek bar row (current time, seek bar, duration) of the custom player UI.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class YouTubePlayerSeekBar extends LinearLayout {
    private final TextView videoCurrentTimeTextView;
    private final SeekBar seekBar;
    private final TextView videoDurationTextView;
    private boolean showBufferingProgress = true;

    public YouTubePlayerSeekBar(Context context) {
        this(context, null);
    }

    public YouTubePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        videoCurrentTimeTextView = new TextView(context);
        videoCurrentTimeTextView.setText("0:00");
        seekBar = new SeekBar(context);
        videoDurationTextView = new TextView(context);
        videoDurationTextView.setText("0:00");
        addView(videoCurrentTimeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(videoDurationTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public TextView getVideoCurrentTimeTextView() {
        return videoCurrentTimeTextView;
    }

    public TextView getVideoDurationTextView() {
        return videoDurationTextView;
    }

    public boolean getShowBufferingProgress() {
        return showBufferingProgress;
    }

    /** Without buffering progress the seek bar's secondary progress stays empty. */
    public void setShowBufferingProgress(boolean show) {
        showBufferingProgress = show;
        if (!show) {
            seekBar.setSecondaryProgress(0);
        }
    }
}
