/*
 * Listener that performs Hilt member injection on its GoLiveComponentActivity once the activity's
 * context is available, by casting the activity's generated component to GoLiveActivityInjector.
 */
package app.live.coroutines;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.zero.live.beforelive.presentation.GoLiveActivity;

public class GoLiveContextListener implements OnContextAvailableListener {
    public final GoLiveComponentActivity activity;

    public GoLiveContextListener(GoLiveComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        GoLiveComponentActivity activity = this.activity;
        // Inject only once, the first time a context is available.
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback skips injection even if this
            // one throws.
            activity.injected = true;
            ((GoLiveActivityInjector) activity.generatedComponent()).injectGoLiveActivity((GoLiveActivity) activity);
        }
    }
}
