/*
 * Injects dependencies into a LiveLandingActivity when LiveLandingContextListener calls it.
 */
package app.live.coroutines;

import com.android.zero.live.beforelive.presentation.LiveLandingActivity;

public interface LiveLandingActivityInjector {
    void injectLiveLandingActivity(LiveLandingActivity liveLandingActivity);
}
