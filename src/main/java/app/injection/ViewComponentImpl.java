/*
 * View-level component that keeps only the singleton component. It gives the host grid item view
 * and the custom grid view the singleton RtcChannelSource, so both views, and any other holder of
 * that provider's value, share one instance; the plain grid item view receives nothing.
 */
package app.injection;

import android.view.View;

import app.live.views.LiveGridItemView;
import app.live.views.LiveHostGridItemView;

import com.android.zero.live.inlive.presentation.LiveGridCustomView;

public final class ViewComponentImpl extends ViewComponentBase {

  public final SingletonComponentImpl singletonImpl;

  public ViewComponentImpl(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl,
                            View viewParam) {
    this.singletonImpl = singletonImpl;


  }

  @Override
  public void injectLiveGridItemView(LiveGridItemView view) {
    // Do nothing.
  }
  
  @Override
  public void injectLiveHostGridItemView(LiveHostGridItemView view) {
    view.rtcChannelSource = singletonImpl.rtcChannelSourceProvider.get();
  }
  
  @Override
  public void injectLiveGridCustomView(LiveGridCustomView view) {
    view.rtcChannelSource = singletonImpl.rtcChannelSourceProvider.get();
  }

}
