package app.share;

import com.android.zero.common.utils.FirebaseRemoteConfigUtil;
import com.android.zero.viewmodels.CommonViewModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Dispatches on kind. Kind 0 expects a Boolean activation result, and any other kind a
 * DocumentSnapshot. A result of the wrong type throws ClassCastException.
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
                FirebaseRemoteConfigUtil.onRemoteConfigActivated((Boolean) target);
                return;
            default:
                CommonViewModel.Companion.handleIpSnapshot((DocumentSnapshot) target);
                return;
        }
    }
}
