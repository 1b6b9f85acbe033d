package app.injection;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl = this;
  
  public Provider componentManagerProvider;
  
  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
    
    initialize();
    
  }
  
  private void initialize() {
    // DoubleCheck caches the first result, so every b() call on this component returns the same
    // manager.
    this.componentManagerProvider = DoubleCheck.provider(new ActivityRetainedManagerProvider<Object>(singletonImpl, activityRetainedImpl, 0));
  }
  
  @Override
  public ne.a_2 a() {
    return new ActivityComponentBuilder(singletonImpl, activityRetainedImpl);
  }
  
  @Override
  public ke.a_2 b() {
    return (ke.a_2) componentManagerProvider.get();
  }
  
  public static final class ActivityRetainedManagerProvider<T> implements Provider<T> {
    /**
     * The arguments, including providerId, are not used; get() builds a new manager each time, and
     * only DoubleCheck keeps it single.
     */
    public ActivityRetainedManagerProvider(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, int providerId) {
      
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new ActivityRetainedComponentManager.c_2();
    }
  }
}
