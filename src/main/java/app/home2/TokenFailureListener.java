/*
 * Shared failure callback for token retrieval. It writes the exception message to the debug log
 * under the fcmToken tag and otherwise ignores the failure.
 */
package app.home2;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import app.share.CommonUtils;

public final class TokenFailureListener implements OnFailureListener {
    public static final TokenFailureListener INSTANCE = new TokenFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        CommonUtils.INSTANCE.logDebug("fcmToken", "Failed to get token 1 " + e.getMessage());
    }
}
