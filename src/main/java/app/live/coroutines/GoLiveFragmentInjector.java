/*
 * Injects dependencies into a LiveCallFragment when GoLiveFragmentBase.inject calls it.
 */
package app.live.coroutines;

public interface GoLiveFragmentInjector {
    void injectGoLiveFragment(LiveCallFragment liveCallFragment);
}
