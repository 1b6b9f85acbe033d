package app.inlive;

import app.live.views.LiveGridItemView2;

/**
 * Implemented by the view component; it sets the view's rtcChannelSource.
 */
public interface LiveGridItemView2Injector {
    void injectLiveGridItemView2(LiveGridItemView2 liveGridItemView2);
}
