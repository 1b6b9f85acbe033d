package app.inlive;

import com.android.zero.live.inlive.presentation.InLiveActivity;

/**
 * Implemented by the activity's component; the in-live activity asks its generated component to
 * inject it once its context is available.
 */
public interface InLiveActivityInjector {
    void injectInLiveActivity(InLiveActivity inLiveActivity);
}
