/*
 * Collects a fragment and builds a fragment component beneath a given activity component, carrying
 * the singleton and retained components along. ActivityComponentImpl.fragmentComponentBuilder()
 * creates it already holding its three parents; callers set the fragment, then call build().
 */
package app.injection;

import androidx.fragment.app.Fragment;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl;
  
  public final ActivityComponentImpl activityImpl;
  
  public Fragment fragment;
  
  public FragmentComponentBuilder(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
    this.activityImpl = activityImpl;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  @Override
  public dagger.hilt.android.components.FragmentComponent build() {
    // Each call makes a new component; the fragment passed is null if fragment() was never called.
    return new FragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl, fragment);
  }
}
