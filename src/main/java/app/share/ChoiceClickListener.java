/*
 * Routes a click to one of two actions, chosen by the integer kind given at construction. Kind 0
 * treats owner as a Function0 and payload as a Dialog: it runs the function and then dismisses the
 * dialog. Any other kind treats owner as a UserListAdapter and payload as a User, and reports that
 * user's id to the adapter's listener through onUserSelected.
 */
package app.share;

import android.app.Dialog;
import android.view.View;

import com.android.zero.feed.data.models.User;

import adapters.UserListAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Every kind stores root as owner and trigger as payload. Their runtime types must match the
     * casts in onClick for that kind, or the click throws ClassCastException.
     */
    public ChoiceClickListener(Object root, Object trigger, int kind) {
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
                Intrinsics.checkNotNullParameter(function0, "$negativeCallback");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // If the callback throws, dismiss is not reached and the dialog stays open.
                function0.invoke();
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter((UserListAdapter) this.owner, "this$0");
                Intrinsics.checkNotNullParameter((User) this.payload, "$data");
                ((UserListAdapter) this.owner).getListener().onUserSelected(((User) this.payload).getUserId());
                return;
        }
    }
}
