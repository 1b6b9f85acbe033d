package app.injection;

import android.app.Service;

public final class ServiceComponentBuilder implements ne.d_2 {
  public final SingletonComponentImpl singletonImpl;
  
  /**
   * Not set by the constructor; only the singleton component is fixed there.
   */
  public Service service;
  
  public ServiceComponentBuilder(SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
  }
}
