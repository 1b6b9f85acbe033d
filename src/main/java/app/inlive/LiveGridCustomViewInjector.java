package app.inlive;

import com.android.zero.live.inlive.presentation.LiveGridCustomView;

/**
 * Implemented by the view component; it sets the view's rtcChannelSource.
 */
public interface LiveGridCustomViewInjector {
    void injectLiveGridCustomView(LiveGridCustomView liveGridCustomView);
}
