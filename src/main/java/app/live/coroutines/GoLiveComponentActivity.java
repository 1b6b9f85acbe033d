package app.live.coroutines;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import components.ComponentHolder;
import dagger.hilt.android.internal.managers.a_2;
import viewmodel.ViewModelFactories;

public abstract class GoLiveComponentActivity extends BaseActivity implements ComponentHolder {

    public volatile a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public GoLiveComponentActivity() {
        // Registered in the constructor so that the listener is in place before the context
        // becomes available.
        addOnContextAvailableListener(new GoLiveContextListener(this));
    }

    @Override
    public final Object component() {
        // Double-checked locking: volatile makes the published manager visible to every thread,
        // and the lock ensures only one is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.q();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories
                .forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
