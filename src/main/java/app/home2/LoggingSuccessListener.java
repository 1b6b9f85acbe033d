/*
 * Success callback with two shared instances chosen by kind. IGNORE_DYNAMIC_LINK casts a
 * PendingDynamicLinkData result and does nothing more. LOG_INSTALLATION_ID, and any other kind,
 * logs the result as an installation ID.
 */
package app.home2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import app.helpers.AppHelpers;

public final class LoggingSuccessListener implements OnSuccessListener {
    public static final LoggingSuccessListener IGNORE_DYNAMIC_LINK = new LoggingSuccessListener(0);
    public static final LoggingSuccessListener LOG_INSTALLATION_ID = new LoggingSuccessListener(1);
    public final int kind;

    public LoggingSuccessListener(int kind) {
        this.kind = kind;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                {
                    PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) result;
                    return;
                }
            default:
                // The result must be a String here; any other type throws ClassCastException.
                AppHelpers.logInfo("Starting InAppMessaging runtime with Installation ID " + ((String) result));
                return;
        }
    }
}
