/*
 * Base fragment that gives a Hilt fragment its context and component. On attach it wraps the host
 * context, reads the optional get-context flag once, then injects the concrete LiveCallFragment
 * through GoLiveFragmentInjector at most once. getContext and the layout inflater hand out the
 * wrapped context. The component manager is created lazily under a lock.
 */
package app.live.coroutines;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;
import app.ui.base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Objects;
import java.util.Set;

public abstract class GoLiveFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Wrapped host context: null until initializeContext first runs, then reused.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public GoLiveFragmentBase(int n) {
        super(n);
    }

    /**
     * Builds the wrapper only on its first call and requires super.getContext() to be non-null,
     * because the application context is read from it.
     */
    public final void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            Set<Boolean> s = EntryPoints.get(super.getContext().getApplicationContext(), FragmentGetContextFixEntryPoint.class).getDisableFragmentGetContextFix();
            Preconditions.checkState(s.size() <= 1,
                    "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
            // An unbound flag (empty set) disables the fix by default. Otherwise the single bound
            // value, checked above, is used.
            if (!s.isEmpty()) {
                disableGetContextFix = s.iterator().next();
            } else {
                disableGetContextFix = true;
            }
        }

    }

    @Override
    public Context getContext() {
        // With the fix on, a detached fragment reports null instead of the wrapped context. With
        // it off, the existing wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unwrap the stored context down to its activity.
        Context context = componentContext;
        // For example, a wrapper around a wrapper around an activity unwraps twice and stops at
        // the activity. The check fails if an earlier attach wrapped a different activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Preconditions.checkState(componentContext == null
                        || context == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive a context wrapped for this fragment rather
        // than the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }


    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void inject() {
        // The flag lets both onAttach overloads call this, and only the first call injects.
        if (!injected) {
            injected = true;
            ((GoLiveFragmentInjector) generatedComponent()).injectGoLiveFragment((LiveCallFragment) this);
        }
    }
}
