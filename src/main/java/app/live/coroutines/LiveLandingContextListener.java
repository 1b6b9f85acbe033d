/*
 * Listener that performs Hilt member injection on its LiveLandingActivityBase once the activity's
 * context is available, by casting the activity's generated component to
 * LiveLandingActivityInjector.
 */
package app.live.coroutines;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.zero.live.beforelive.presentation.LiveLandingActivity;

public class LiveLandingContextListener implements OnContextAvailableListener {
    public final LiveLandingActivityBase activity;

    public LiveLandingContextListener(LiveLandingActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        LiveLandingActivityBase activity = this.activity;
        // Inject only once, the first time a context is available.
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback skips injection even if this
            // one throws.
            activity.injected = true;
            ((LiveLandingActivityInjector) activity.generatedComponent()).injectLiveLandingActivity((LiveLandingActivity) activity);
        }
    }
}
