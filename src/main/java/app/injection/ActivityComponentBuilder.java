/*
 * Collects the activity for one activity-level component and builds it, passing along the
 * singleton and retained components it was created with. It comes from
 * ActivityRetainedComponentImpl.activityComponentBuilder(); callers set the activity and then call
 * build().
 */
package app.injection;

import android.app.Activity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl;
  
  public Activity activity;
  
  public ActivityComponentBuilder(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public dagger.hilt.android.components.ActivityComponent build() {
    // Each call makes a new component; if activity() was never called, null is passed.
    return new ActivityComponentImpl(singletonImpl, activityRetainedImpl, activity);
  }
}
