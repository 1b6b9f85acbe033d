/*
 * Dialog click handler with three behaviours picked by id, each casting target to its own type. Id
 * 0 finishes an upload status screen, id 1 answers a callback with false, and any other id reports
 * a prompt dialog as dismissed.
 */
package app.creation;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function1;
import prompt.PromptDialog;

public final class MultiActionDialogListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public MultiActionDialogListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (id) {
            case 0:
                {
                    UploadStatusFragment fragment = (UploadStatusFragment) this.target;
                    // This branch does not call dismiss itself. It discards the draft and, if an
                    // activity is attached, goes back.
                    fragment.setUploadCompleted(true);
                    fragment.getViewModel().discardDraft();
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    break;
                }
            case 1:
                {
                    Function1 block = (Function1) this.target;
                    // The dialog is closed before the callback runs, so the callback runs after
                    // the dismissal.
                    dialogInterface.dismiss();
                    block.invoke(Boolean.FALSE);
                    break;
                }
            default:
                PromptDialog promptDialog = (PromptDialog) target;
                promptDialog.parent.listener.onDismissed();
                dialogInterface.dismiss();
                break;
        }
    }
}
