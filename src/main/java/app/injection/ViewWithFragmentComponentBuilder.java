/*
 * Builds the activity-retained component from the singleton component alone.
 * SingletonComponentImpl.retainedComponentBuilder() returns a new builder per call, and each
 * build() makes a separate ActivityRetainedComponentImpl with its own cached lifecycle.
 */
package app.injection;

public final class ViewWithFragmentComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  public final SingletonComponentImpl singletonImpl;
  
  public ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
  }

  @Override
  public ViewWithFragmentComponentBuilder savedStateHandleHolder(
      dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
    // The retained component takes only the singleton component; the holder is not kept.
    return this;
  }

  @Override
  public dagger.hilt.android.components.ActivityRetainedComponent build() {
    return new ActivityRetainedComponentImpl(singletonImpl);
  }
}
