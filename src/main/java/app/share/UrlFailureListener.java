/*
 * Failure handler that falls back to the original URL. Whatever the exception, onResponse receives
 * finalUrl, so callers get a usable link either way.
 */
package app.share;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class UrlFailureListener implements OnFailureListener {
    public final Function1 $onResponse;
    public final String $finalUrl;

    public UrlFailureListener(Function1 onResponse, String finalUrl) {
        this.$onResponse = onResponse;
        this.$finalUrl = finalUrl;
    }

    @Override
    public final void onFailure(Exception it) {
        Function1 $onResponse = this.$onResponse;
        String $finalUrl = this.$finalUrl;
        Intrinsics.checkNotNullParameter($onResponse, "$onResponse");
        Intrinsics.checkNotNullParameter($finalUrl, "$finalUrl");
        Intrinsics.checkNotNullParameter(it, "it");
        // The exception is checked for null but otherwise ignored, and it is neither logged nor
        // passed on.
        $onResponse.invoke($finalUrl);
    }
}
