/*
 * Collects a view and builds a view component beneath a given activity component;
 * ActivityComponentImpl.viewComponentBuilder() creates it holding the three parents. Each build()
 * makes a new ViewComponentImpl with whatever view was last set, or null if view() was never
 * called.
 */
package app.injection;

import android.view.View;

public final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl;
  
    public final ActivityComponentImpl activityImpl;


    public View view;

  public ViewComponentBuilder(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
    this.activityImpl = activityImpl;
  }

  @Override
  public ViewComponentBuilder view(View view) {
    this.view = view;
    return this;
  }

  @Override
  public dagger.hilt.android.components.ViewComponent build() {
    return new ViewComponentImpl(singletonImpl, activityRetainedImpl, activityImpl, view);
  }
}
