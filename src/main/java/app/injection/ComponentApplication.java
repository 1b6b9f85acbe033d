package app.injection;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.android.zero.common.base.BaseApplication;

public abstract class ComponentApplication
        extends Application implements qe.b_2 {
    public final dagger.hilt.android.internal.managers.c_2 componentManager =
            new dagger.hilt.android.internal.managers.c_2(new dagger.hilt.android.internal.managers.d_2() {
            });

    public boolean injected = false;

    @CallSuper
    @Override
    public void onCreate() {
        // The flag keeps injection to a single run even if onCreate is called again, and injection
        // happens before super.onCreate.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) componentManager.q()).injectApplication(((BaseApplication) this));
        }
        super.onCreate();
    }

    @Override
    public final Object q() {
        return componentManager.q();
    }
}
