/*
 * Shared success callback for pending dynamic link lookups. It casts the result to
 * PendingDynamicLinkData and does nothing further with it.
 */
package app.home2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public final class DynamicLinkLogListener implements OnSuccessListener {
    public static final DynamicLinkLogListener INSTANCE = new DynamicLinkLogListener();

    @Override
    public final void onSuccess(Object result) {
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) result;
    }
}
