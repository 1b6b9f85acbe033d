package app.locationpicker;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import qe.b_2;

public abstract class HiltActivityBase extends BaseActivity implements b_2 {
  /**
   * volatile makes the double-checked locking in q() correct; without it a thread could see a
   * half-built manager.
   */
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltActivityBase() {
    // Registered in the constructor so injection runs as soon as the activity's context is
    // available.
    addOnContextAvailableListener(new HiltContextListener(this));
  }

  @Override
  public final Object q() {
    // Lazily create the component manager using double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.a_2(this);
        }
      }
    }
    return componentManager.q();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return oe.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
