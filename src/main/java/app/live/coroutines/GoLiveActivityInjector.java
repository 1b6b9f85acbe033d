package app.live.coroutines;

import com.android.zero.live.beforelive.presentation.GoLiveActivity;

/**
 * Implemented by the object from generatedComponent(); each activity calls it at most once.
 */
public interface GoLiveActivityInjector {
    void injectGoLiveActivity(GoLiveActivity goLiveActivity);

}
