/*
 * Declares, in one abstract type, every interface the activity-level component must satisfy: the
 * injectors for the home, go-live, live-landing, ringing, in-live and login activities, the entry
 * points for the view-model factory and the fragment and view builders, and Hilt's
 * ActivityComponent marker. ActivityComponentImpl extends it and supplies the bodies.
 */
package app.injection;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.home2.ActivityInjector;
import app.inlive.InLiveActivityInjector;
import app.live.coroutines.GoLiveActivityInjector;
import app.live.coroutines.LiveLandingActivityInjector;
import app.live.coroutines.RingingActivityInjector;
import app.locationpicker.LoginInjector;

public abstract class ActivityComponentBase
        implements ActivityInjector, GoLiveActivityInjector, LiveLandingActivityInjector,
        RingingActivityInjector, InLiveActivityInjector, LoginInjector,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.ActivityComponent{
}
