/*
 * Base activity that lazily builds a Hilt ActivityComponentManager and returns its component. The
 * constructor registers a HiltContextListener, which triggers injection when a context becomes
 * available. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.locationpicker;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile makes the double-checked locking in generatedComponent() correct; without it a thread could see a
   * half-built manager.
   */
  public volatile ActivityComponentManager componentManager;
  /**
   * Lock that guards the one-time creation of componentManager.
   */
  public final Object componentLock = new Object();
  /**
   * Set by HiltContextListener before it injects, so injection runs only once per activity
   * instance.
   */
  public boolean injected = false;

  public HiltActivityBase() {
    // Registered in the constructor so the listener is in place before any context-available
    // callback can fire.
    addOnContextAvailableListener(new HiltContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Lazily create the component manager using double-checked locking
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
