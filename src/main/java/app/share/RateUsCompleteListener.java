/*
 * Shared completion handler for the in-app review flow task that only logs, under the RateUs tag,
 * whether the task succeeded.
 */
package app.share;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsCompleteListener implements OnCompleteListener {

    public static final RateUsCompleteListener INSTANCE = new RateUsCompleteListener();

    @Override
    public final void onComplete(Task it) {
        Intrinsics.checkNotNullParameter(it, "it");
        CommonUtils.INSTANCE.logDebug("RateUs", "rateUs: " + it.isSuccessful());
    }
}
