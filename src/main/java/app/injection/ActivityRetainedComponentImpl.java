/*
 * Implements the component that sits between the singleton and activity components, holding the
 * singleton component and one cached retained lifecycle. The constructor runs initialize(), so
 * componentManagerProvider is set before getActivityRetainedLifecycle() can be called.
 * activityComponentBuilder() hands both this component and the singleton down to each new activity
 * component.
 */
package app.injection;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl = this;
  
  /**
   * Raw-typed; getActivityRetainedLifecycle() casts its value to ActivityRetainedLifecycle.
   */
  public Provider componentManagerProvider;
  
  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
    
    // Runs after singletonImpl is assigned, because the provider created there is given that
    // field's value.
    initialize();
    
  }
  
  private void initialize() {
    // DoubleCheck caches the first result, so every getActivityRetainedLifecycle() call on this
    // component returns the same lifecycle.
    this.componentManagerProvider = DoubleCheck.provider(new ActivityRetainedManagerProvider<Object>(singletonImpl, activityRetainedImpl, 0));
  }
  
  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    // A new builder per call; every activity component built from it shares this retained
    // component and its lifecycle.
    return new ActivityComponentBuilder(singletonImpl, activityRetainedImpl);
  }
  
  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) componentManagerProvider.get();
  }
  
  public static final class ActivityRetainedManagerProvider<T> implements Provider<T> {
    /**
     * The arguments, including providerId, are not used; get() builds a new lifecycle each time, and
     * only DoubleCheck keeps it single.
     */
    public ActivityRetainedManagerProvider(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, int providerId) {
      
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
  }
}
