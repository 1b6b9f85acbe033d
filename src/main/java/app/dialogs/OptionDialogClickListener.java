/*
 * Dialog click handler that dispatches on kind to one of three actions on its target. It either
 * stores the chosen report reason's name, forwards the click to another handler, or resets an
 * option state to its initial value.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.applovin.impl.pe_2;

import app.models.ReportReason;
import app.options.OptionsDialog;
import app.phone.OptionState;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class OptionDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object target;

    public OptionDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Ref.ObjectRef optionSelected = (Ref.ObjectRef) this.target;
                Intrinsics.checkNotNullParameter(optionSelected, "$optionSelected");
                // The clicked item index is used as an enum ordinal, so the dialog's items must
                // list the reasons in ReportReason declaration order. For example, index 2 stores
                // the name of the third constant.
                optionSelected.element = ReportReason.values()[i].name();
                return;
            case 1:
                pe_2.e((pe_2) this.target, dialogInterface, i);
                return;
            default:
                OptionState optionState = ((OptionsDialog) this.target).controller.state;
                // Any kind other than 0 or 1 lands here and reselects the state's initial value.
                optionState.select(optionState.initialValue);
                return;
        }
    }
}
