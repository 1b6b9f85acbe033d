/*
 * Serves as the activity-level component: it holds the singleton and retained components it was
 * built from and hands them down to the fragment, view and view-model builders it creates. Its
 * injector methods assign no fields, so activities get nothing from it directly. Their view models
 * are reached through the factory returned by getHiltInternalFactoryFactory(), which is keyed by
 * the three view model classes.
 */
package app.injection;

import android.app.Activity;

import com.android.zero.HomeActivity;
import com.android.zero.live.beforelive.presentation.GoLiveActivity;
import com.android.zero.live.beforelive.presentation.GoLiveViewModel;
import com.android.zero.live.beforelive.presentation.LiveLandingActivity;
import com.android.zero.live.beforelive.presentation.LiveLandingViewModel;
import com.android.zero.live.beforelive.presentation.RingingActivity;
import com.android.zero.live.inlive.presentation.InLiveActivity;
import com.android.zero.live.inlive.presentation.InLiveViewModel;
import com.android.zero.onboard.ui.LoginActivity;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ActivityComponentImpl extends ActivityComponentBase {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl;
  
  /**
   * Self-reference passed to child builders so that fragment and view components can reach this
   * activity component.
   */
  public final ActivityComponentImpl activityImpl = this;
  
  public ActivityComponentImpl(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl, Activity activityParam) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;

  }
  
  @Override
  public void injectActivity(HomeActivity activity) {
    // Do nothing.
  }
  
  @Override
  public void injectInLiveActivity(InLiveActivity activity) {
    // Do nothing.
  }
  
  @Override
  public void injectGoLiveActivity(GoLiveActivity activity) {
    // Do nothing.
  }
  
  @Override
  public void injectRingingActivity(RingingActivity activity) {
    // Do nothing.
  }
  
  @Override
  public void injectLiveLandingActivity(LiveLandingActivity activity) {
    // Do nothing.
  }

  /**
   * Leaves the login activity unchanged; no field of it is assigned here.
   */
  @Override
  public void inject(LoginActivity loginActivity) {

  }

  /**
   * Builds a new factory and a new ViewModelComponentBuilder on every call; FragmentComponentImpl
   * calls this method too, so fragments see the same key set.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // These three classes match the keys of ViewModelComponentImpl.getHiltViewModelMap(); adding a
    // view model means updating both places.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        ImmutableMap.<Class<?>, Boolean>of(GoLiveViewModel.class, true, InLiveViewModel.class, true, LiveLandingViewModel.class, true), new ViewModelComponentBuilder(singletonImpl, activityRetainedImpl));
  }
  
  @Override
  public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
    // Each call returns a fresh builder, so each view gets its own ViewComponentImpl; all of them
    // share this component's singleton and retained parents.
    return new ViewComponentBuilder(singletonImpl, activityRetainedImpl, activityImpl);
  }
  
  @Override
  public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call returns a fresh builder carrying this component, so every fragment component hangs
    // beneath the same activity component.
    return new FragmentComponentBuilder(singletonImpl, activityRetainedImpl, activityImpl);
  }
}
