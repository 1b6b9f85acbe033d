package app.inlive;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import com.android.zero.live.inlive.presentation.InLiveActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of InLiveActivity (as RingingActivityBase is of RingingActivity): the activity component
 * injects it once its context is available, and its view models come from the component's factory.
 * The component also hosts the view components of the live tiles it shows.
 */
public abstract class InLiveActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public InLiveActivityBase() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((InLiveActivityInjector) generatedComponent()).injectInLiveActivity((InLiveActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.
                getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
