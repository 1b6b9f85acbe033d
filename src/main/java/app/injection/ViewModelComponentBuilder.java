package app.injection;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentBuilder implements ne.f_2 {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl;

  /**
   * Not set by the constructor; only the singleton and retained components are fixed there.
   */
  public SavedStateHandle savedStateHandle;

  public ViewModelComponentBuilder(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }
}
