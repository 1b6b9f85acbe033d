/*
 * Base application that owns the singleton component through an ApplicationComponentManager,
 * creating it with network, application-context and RTC modules. onCreate() injects the
 * application into that component at most once, before super.onCreate() runs. generatedComponent()
 * returns the manager's component to any caller.
 */
package app.injection;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.RtcModule;
import app.network.NetworkModule;

import com.android.zero.common.base.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentApplication
        extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // The singleton component, built once by the manager on first use.
                    return new SingletonComponentImpl(new NetworkModule(),
                            new ApplicationContextModule(ComponentApplication.this), new RtcModule());
                }
            });

    /**
     * Guards against a second injection if onCreate() runs again on the same instance.
     */
    public boolean injected = false;

    @CallSuper
    @Override
    public void onCreate() {
        // The cast to BaseApplication throws ClassCastException unless the concrete subclass
        // extends BaseApplication.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) componentManager.generatedComponent()).injectApplication(((BaseApplication) this));
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
