package app.service;

import com.android.zero.service.OngoingCallService;

/**
 * Implemented by the service component; it fills the service's baseInLiveViewModel.
 */
public interface OngoingCallServiceInjector {
    void injectOngoingCallService(OngoingCallService ongoingCallService);
}
