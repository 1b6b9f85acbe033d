package app.inlive;

import app.live.views.LiveHostGridItemView;

/**
 * Implemented by the view component; it sets the view's rtcChannelSource.
 */
public interface LiveHostGridItemViewInjector {
    void injectLiveHostGridItemView(LiveHostGridItemView liveHostGridItemView);
}
