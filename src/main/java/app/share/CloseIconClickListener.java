/*
 * Runs the stored callback and then dismisses the stored dialog when the view is clicked. A null
 * callback or dialog fails the Kotlin null checks and throws before either step runs.
 */
package app.share;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CloseIconClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final Dialog dialog;

    public CloseIconClickListener(Function0 callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function0 function0 = this.callback;
        Intrinsics.checkNotNullParameter(function0, "$crossIconCallback");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        function0.invoke();
        dialog.dismiss();
    }
}
