/*
 * Dialog button handler that turns the fragment's posting flag off and dismisses the dialog, the
 * same steps as CancelDialogListener, keeping the draft.
 */
package app.creation;

import android.content.DialogInterface;

import com.android.zero.creation.ui.PostFragmentV2;

public final class CancelPostDialogListener implements DialogInterface.OnClickListener {
    public final PostFragmentV2 fragment;

    public CancelPostDialogListener(PostFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PostFragmentV2 postFragmentV2 = this.fragment;
        postFragmentV2.setPosting(false);
        dialogInterface.dismiss();
    }
}
