package app.injection;

import android.app.Activity;

public final class ActivityComponentBuilder implements ne.a_2 {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl;
  
  /**
   * Not set by the constructor, which fixes only the two parent components.
   */
  public Activity activity;
  
  public ActivityComponentBuilder(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }
}
