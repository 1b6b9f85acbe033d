/*
 * Routes a click to one of two actions, chosen by the integer kind given at construction. Kind 0
 * treats owner as a Function0 and payload as a Dialog: it runs the function and then dismisses the
 * dialog. Any other kind treats owner as a MediaHost and passes the payload String to that host's
 * mediaCallback.
 */
package app.share;

import android.app.Dialog;
import android.view.View;

import app.listeners.MediaHost;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Every kind stores root as owner and trigger as payload. Their runtime types must match what
     * onClick casts for that kind, or the click throws ClassCastException.
     */
    public CallbackClickListener(Object root, Object trigger, int kind) {
        this.kind = kind;
        if (kind != 0) {
            if (kind == 1) {
                this.owner = root;
                this.payload = trigger;
                return;
            }
            this.owner = root;
            this.payload = trigger;
            return;
        }
        this.owner = root;
        this.payload = trigger;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.owner;
                Dialog dialog = (Dialog) this.payload;
                Intrinsics.checkNotNullParameter(function0, "$positiveCallback");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // If the callback throws, dismiss is not reached and the dialog stays open.
                function0.invoke();
                dialog.dismiss();
                return;
            // Kind 1, every higher kind and negative kinds all end up here.
            default:
                Intrinsics.checkNotNullParameter((MediaHost) this.owner, "this$0");
                Intrinsics.checkNotNullParameter((String) this.payload, "$mediaString");
                ((MediaHost) this.owner).mediaCallback.invoke((String) this.payload);
                return;
        }
    }
}
