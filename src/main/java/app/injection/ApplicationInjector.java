/*
 * Lets the singleton component receive the application, which ComponentApplication.onCreate()
 * passes in.
 */
package app.injection;

import com.android.zero.common.base.BaseApplication;

public interface ApplicationInjector {
  void injectApplication(BaseApplication application);
}
