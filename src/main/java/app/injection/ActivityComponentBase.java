package app.injection;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.home2.ActivityInjector;
import app.inlive.InLiveActivityInjector;
import app.live.coroutines.GoLiveActivityInjector;
import app.live.coroutines.LiveLandingActivityInjector;
import app.live.coroutines.RingingActivityInjector;
import app.locationpicker.LoginInjector;

/**
 * A single activity component serves every activity injector listed, so ActivityComponentImpl
 * implements all of them plus the manager interfaces.
 */
public abstract class ActivityComponentBase
        implements ActivityInjector, GoLiveActivityInjector, LiveLandingActivityInjector,
        RingingActivityInjector, InLiveActivityInjector, LoginInjector,
        oe.a_2.a_3, dagger.hilt.android.internal.managers.e_2.a_2,
        ViewComponentManager.a_2, qe.a_2{
}
