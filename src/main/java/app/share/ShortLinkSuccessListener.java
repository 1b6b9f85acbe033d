/*
 * Success handler for a Firebase short dynamic link request that hands the built short link, as a
 * string, to the onResponse callback.
 */
package app.share;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ShortLinkSuccessListener implements OnSuccessListener {
    public final Function1 $onResponse;

    public ShortLinkSuccessListener(Function1 function1) {
        this.$onResponse = function1;
    }

    @Override
    public final void onSuccess(Object result) {
        Function1 $onResponse = this.$onResponse;
        ShortDynamicLink shortLink = (ShortDynamicLink) result;
        Intrinsics.checkNotNullParameter($onResponse, "$onResponse");
        // String.valueOf turns a null link into the text null rather than throwing.
        $onResponse.invoke(String.valueOf(shortLink.getShortLink()));
    }
}
