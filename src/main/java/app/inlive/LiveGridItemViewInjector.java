package app.inlive;

import app.live.views.LiveGridItemView;

/**
 * Implemented by the view component; called once per LiveGridItemView.
 */
public interface LiveGridItemViewInjector {
    void injectLiveGridItemView(LiveGridItemView liveGridItemView);
}
