package app.creation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.zero.creation.ui.SingleMediaView;
import com.android.zero.feed.data.models.MediaItem;
import com.android.zero.viewmodels.CommonViewModel;

import app.player.AudioVideoPlayerManager;
import app.player.PageNavigationCallback;

/**
 * Tap handler for a media view. It consumes every touch event but acts only when the finger is
 * released.
 */
public final class MediaTouchListener implements View.OnTouchListener {
    public final int viewWidth;
    public final PageNavigationCallback tapListener;
    public final MediaItem mediaItem;
    public final SingleMediaView mediaView;

    public MediaTouchListener(int viewWidth, int viewHeight, PageNavigationCallback tapListener, MediaItem mediaItem, SingleMediaView mediaView) {
        this.viewWidth = viewWidth;
        this.tapListener = tapListener;
        this.mediaItem = mediaItem;
        this.mediaView = mediaView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        FrameLayout frameLayout = this.mediaView;
        // Action 1 is ACTION_UP.
        if (event.getAction() == 1) {
            CommonViewModel.Companion.toggleTabs();
            // Horizontal tap position in percent: right part goes forward, left part goes back.
            int tapPercent = (int) ((event.getX() / ((float) this.viewWidth)) * ((float) 100));
            event.getY();
            // Without a tap listener, any tap toggles playback unless the item is an image. A null
            // item counts as a non-image.
            if (tapListener == null) {
                MediaItem mediaItem = this.mediaItem;
                boolean isNotImage = false;
                if (!(mediaItem != null && mediaItem.isImage())) {
                    isNotImage = true;
                }
                if (isNotImage) {
                    AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.Companion;
                    Context context = frameLayout.getContext();
                    companion.getInstance(context).togglePlayPause();
                }
            } else if (tapPercent >= 60) {
                AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.Companion;
                Context context = frameLayout.getContext();
                companion.getInstance(context).pausePlayer(false, true);
                tapListener.onNextPage();
            } else if (tapPercent <= 30) {
                AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.Companion;
                Context context = frameLayout.getContext();
                companion.getInstance(context).pausePlayer(false, true);
                tapListener.onPreviousPage();
            } else {
                MediaItem mediaItem = this.mediaItem;
                if (!(mediaItem != null && mediaItem.isImage())) {
                    AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.Companion;
                    Context context = frameLayout.getContext();
                    companion.getInstance(context).togglePlayPause();
                }
            }
        }
        return true;
    }
}
