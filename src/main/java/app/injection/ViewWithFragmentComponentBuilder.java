package app.injection;

/**
 * Needs only the singleton component; it keeps no activity or fragment reference.
 */
public final class ViewWithFragmentComponentBuilder implements ne.b_2 {
  public final SingletonComponentImpl singletonImpl;
  
  public ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
  }
}
