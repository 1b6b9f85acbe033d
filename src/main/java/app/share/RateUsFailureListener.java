/*
 * Shared failure handler for the review flow task that only logs the exception's localized message
 * under the RateUs tag.
 */
package app.share;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsFailureListener implements OnFailureListener {

    public static final RateUsFailureListener INSTANCE = new RateUsFailureListener();

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        CommonUtils.INSTANCE.logDebug("RateUs", "rateUs: " + it.getLocalizedMessage());
    }
}
