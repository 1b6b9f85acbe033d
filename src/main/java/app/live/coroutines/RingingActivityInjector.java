/*
 * Injects dependencies into a RingingActivity when RingingContextListener calls it.
 */
package app.live.coroutines;

import com.android.zero.live.beforelive.presentation.RingingActivity;

public interface RingingActivityInjector {
    void injectRingingActivity(RingingActivity ringingActivity);
}
