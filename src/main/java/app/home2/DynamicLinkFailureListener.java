/*
 * Shared failure callback for dynamic link lookups. It only writes the exception to the debug log
 * under the getDynamicLink:onFailure tag, and neither rethrows nor retries.
 */
package app.home2;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import app.share.CommonUtils;

public final class DynamicLinkFailureListener implements OnFailureListener {
    public static final DynamicLinkFailureListener INSTANCE = new DynamicLinkFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        CommonUtils.INSTANCE.logDebug("getDynamicLink:onFailure", e);
    }
}
