package app.injection;

import android.app.Activity;
import android.app.Application;

import com.android.zero.HomeActivity;
import com.android.zero.live.beforelive.presentation.GoLiveActivity;
import com.android.zero.live.beforelive.presentation.LiveLandingActivity;
import com.android.zero.live.beforelive.presentation.RingingActivity;
import com.android.zero.live.inlive.presentation.InLiveActivity;
import com.android.zero.onboard.ui.LoginActivity;
import com.google.common.collect.ImmutableSet;

import java.util.Objects;

public final class ActivityComponentImpl extends ActivityComponentBase {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl;
  
  public final ActivityComponentImpl activityImpl = this;
  
  /**
   * activityParam is not kept; every dependency comes from the singleton and retained parents.
   */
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

  @Override
  public void inject(LoginActivity loginActivity) {

  }

  @Override
  public oe.a_2.c_2 a() {
    // requireNonNull turns a null application from appModule into a NullPointerException carrying
    // this message.
    Application application = ok.g_2.m(singletonImpl.appModule.a);
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    // These three names match the keys of ViewModelComponentImpl.a(); adding a view model means
    // updating both places.
    return new oe.a_2.c_2(application,
        
        ImmutableSet.<String>of("com.android.zero.live.beforelive.presentation.GoLiveViewModel", "com.android.zero.live.inlive.presentation.InLiveViewModel", "com.android.zero.live.beforelive.presentation.LiveLandingViewModel"), new ViewModelComponentBuilder(singletonImpl, activityRetainedImpl));
  }
  
  @Override
  public ne.e_2 e() {
    // Each call returns a new builder sharing this activity component, so views and fragments see
    // the same parents.
    return new ViewComponentBuilder(singletonImpl, activityRetainedImpl, activityImpl);
  }
  
  @Override
  public ne.c_2 i() {
    return new FragmentComponentBuilder(singletonImpl, activityRetainedImpl, activityImpl);
  }
}
