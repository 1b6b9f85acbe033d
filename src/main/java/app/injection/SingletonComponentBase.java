package app.injection;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Root contract; SingletonComponentImpl holds the application-wide providers that child components
 * reuse.
 */
public abstract class SingletonComponentBase
        implements ApplicationInjector, me.a_2, ActivityRetainedComponentManager.a_2,
        dagger.hilt.android.internal.managers.f_2.a_2, qe.a_2{
}
