/*
 * Touch handler for a media view that acts only when the finger lifts: it toggles the tabs, then
 * either changes page or toggles playback. With no page callback, every tap toggles playback for
 * non-image media. With one, the tap's horizontal position picks next page, previous page or
 * play/pause. It returns true for every event, consuming the down event so the later up event
 * reaches it.
 */
package app.creation;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.zero.creation.ui.SingleMediaView;
import com.android.zero.feed.data.models.MediaItem;
import com.android.zero.viewmodels.CommonViewModel;

import app.player.AudioVideoPlayerManager;
import app.player.PageNavigationCallback;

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
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CommonViewModel.Companion.toggleTabs();
            // Horizontal tap position in percent: right part goes forward, left part goes back.
            int tapPercent = (int) ((event.getX() / ((float) this.viewWidth)) * ((float) 100));
            event.getY();
            if (tapListener == null) {
                MediaItem mediaItem = this.mediaItem;
                boolean isNotImage = false;
                // A null media item counts as not an image, so playback is toggled.
                if (!(mediaItem != null && mediaItem.isImage())) {
                    isNotImage = true;
                }
                if (isNotImage) {
                    AudioVideoPlayerManager.Companion.getInstance(frameLayout.getContext()).togglePlayPause();
                }
            } else if (tapPercent >= 60) {
                // The player is paused before the page changes.
                AudioVideoPlayerManager.Companion.getInstance(frameLayout.getContext()).pausePlayer(false, true);
                tapListener.onNextPage();
            } else if (tapPercent <= 30) {
                AudioVideoPlayerManager.Companion.getInstance(frameLayout.getContext()).pausePlayer(false, true);
                tapListener.onPreviousPage();
            } else {
                MediaItem mediaItem = this.mediaItem;
                if (!(mediaItem != null && mediaItem.isImage())) {
                    AudioVideoPlayerManager.Companion.getInstance(frameLayout.getContext()).togglePlayPause();
                }
            }
        }
        return true;
    }
}
