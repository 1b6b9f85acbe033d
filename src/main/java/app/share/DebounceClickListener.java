/*
 * Click handler that drops clicks arriving too soon after the last accepted one, then runs the
 * wrapped action. The last-click time lives in a LongRef, so listeners built with the same ref
 * share one debounce window.
 */
package app.share;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class DebounceClickListener implements View.OnClickListener {
    public final Ref.LongRef $lastClickTime;
    public final long $intervalMillis;
    public final Function0 $onClick;

    public DebounceClickListener(Ref.LongRef lastClickTime, long intervalMillis, Function0 function0) {
        this.$lastClickTime = lastClickTime;
        this.$intervalMillis = intervalMillis;
        this.$onClick = function0;
    }

    @Override
    public final void onClick(View view) {
        Ref.LongRef $lastClickTime = this.$lastClickTime;
        long $intervalMillis = this.$intervalMillis;
        Function0 $onClick = this.$onClick;
        Intrinsics.checkNotNullParameter($lastClickTime, "$lastClickTime");
        Intrinsics.checkNotNullParameter($onClick, "$onClick");
        long now = System.currentTimeMillis();
        // The test is strictly greater: with interval 500 and last time 1000, a click at 1500 is
        // dropped and one at 1501 runs. A fresh ref holds 0, which lets the first click through.
        if (now - $lastClickTime.element > $intervalMillis) {
            $lastClickTime.element = now;
            $onClick.invoke();
        }
    }
}
