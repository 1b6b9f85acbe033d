package app.injection;

import android.view.View;

public final class ViewComponentBuilder implements ne.e_2 {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl;
  
    public final ActivityComponentImpl activityImpl;


    /**
     * Not set by the constructor, which fixes only the singleton, retained and activity components
     * the view will use.
     */
    public View view;

  public ViewComponentBuilder(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
    this.activityImpl = activityImpl;
  }
}
