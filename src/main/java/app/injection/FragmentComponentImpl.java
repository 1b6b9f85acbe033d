/*
 * Fragment-level component that keeps references to its three parent components. Its injector
 * assigns nothing. getHiltInternalFactoryFactory() delegates to the activity component, so
 * fragment view models come from the same three-class factory as the activity's, with each call
 * building a fresh factory there.
 */
package app.injection;

import androidx.fragment.app.Fragment;

public final class FragmentComponentImpl extends FragmentComponentBase {
  public final SingletonComponentImpl singletonImpl;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public final ActivityComponentImpl activityImpl;

  public final FragmentComponentImpl fragmentImpl = this;

  public FragmentComponentImpl(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl,
      Fragment fragmentParam) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
    this.activityImpl = activityImpl;


  }

  @Override
  public void injectGoLiveFragment(app.live.coroutines.LiveCallFragment fragment) {
    // Do nothing.
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityImpl.getHiltInternalFactoryFactory();
  }
}
