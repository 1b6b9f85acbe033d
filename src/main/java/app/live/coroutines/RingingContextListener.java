/*
 * Listener that performs Hilt member injection on its RingingActivityBase once the activity's
 * context is available, by casting the activity's generated component to RingingActivityInjector.
 */
package app.live.coroutines;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.zero.live.beforelive.presentation.RingingActivity;

public class RingingContextListener implements OnContextAvailableListener {
    public final RingingActivityBase activity;

    public RingingContextListener(RingingActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        RingingActivityBase activity = this.activity;
        // Inject only once, the first time a context is available.
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback skips injection even if this
            // one throws.
            activity.injected = true;
            ((RingingActivityInjector) activity.generatedComponent()).injectRingingActivity((RingingActivity) activity);
        }
    }
}
