/*
 * Base activity that lazily builds one Hilt ActivityComponentManager. Its constructor registers
 * ActivityContextListener so injection runs once a context is available. It also routes default
 * ViewModel creation through Hilt's activity factory, wrapping the superclass factory.
 */
package app.home2;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public BaseHiltActivity() {
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  /**
   * Uses double-checked locking: the volatile field plus componentLock ensure only one manager is
   * created, even if several threads call this at once.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public  ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
