/*
 * Hook that injects dependencies into a HomeActivity instance.
 */
package app.home2;

import com.android.zero.HomeActivity;

public interface ActivityInjector {
    void injectActivity(HomeActivity injectedActivity);
}
