/*
 * Performs member injection for a BaseHiltActivity once its context becomes available. The
 * activity's injected flag makes repeated context callbacks inject only the first time.
 */
package app.home2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.zero.HomeActivity;

public class ActivityContextListener implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public ActivityContextListener(BaseHiltActivity baseHiltActivity) {
        this.activity = baseHiltActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public void onContextAvailable(Context context) {
        BaseHiltActivity baseHiltActivity = this.activity;
        // The flag is set before injecting. Injection casts the activity to HomeActivity, so this
        // listener expects a HomeActivity instance.
        if (!baseHiltActivity.injected) {
            baseHiltActivity.injected = true;
            ((ActivityInjector) baseHiltActivity.generatedComponent()).injectActivity((HomeActivity) baseHiltActivity);
        }
    }
}
