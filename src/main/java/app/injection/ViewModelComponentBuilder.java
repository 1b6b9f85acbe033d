/*
 * Collects the saved-state handle and builds a view model component with new ViewModelModule and
 * InLiveModule instances. ActivityComponentImpl.getHiltInternalFactoryFactory() hands a builder to
 * the factory; every build() makes a separate component with its own cached repositories and base
 * view models.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

import app.di.InLiveModule;
import app.viewmodel.ViewModelModule;

import dagger.hilt.android.ViewModelLifecycle;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public SavedStateHandle savedStateHandle;

  public ViewModelComponentBuilder(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Passed on at build(); it is still null there if this was never called.
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    // The view models here keep no lifecycle-bound objects, so the lifecycle is not passed on.
    return this;
  }

  @Override
  public dagger.hilt.android.components.ViewModelComponent build() {
    return new ViewModelComponentImpl(singletonImpl, activityRetainedImpl, new ViewModelModule(),
        new InLiveModule(), savedStateHandle);
  }
}
