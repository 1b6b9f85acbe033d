package app.share;

import com.android.zero.common.utils.FirebaseRemoteConfigUtil;
import com.android.zero.viewmodels.CommonViewModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Dispatches on kind. Kind 0 takes a remote config activation result, and any other kind a
 * DocumentSnapshot; a result of another type there throws ClassCastException.
 */
public final class SuccessDispatcher implements OnSuccessListener {
    public static final SuccessDispatcher remoteConfig = new SuccessDispatcher(0);
    public static final SuccessDispatcher viewModelSaver = new SuccessDispatcher(1);

    public final int kind;

    public SuccessDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void onSuccess(Object target) {
        switch (this.kind) {
            case 0:
                // As FirebaseRemoteConfigUtil's fetchAndActivate listener: the Boolean is not read.
                CommonViewModel.Companion.remoteConfigLiveData().setValue(true);
                return;
            default:
                CommonViewModel.Companion.handleIpSnapshot((DocumentSnapshot) target);
                return;
        }
    }
}
