/*
 * Dialog button handler that clears the fragment's posting flag and closes the dialog, without
 * discarding the draft or leaving the screen.
 */
package app.creation;

import android.content.DialogInterface;

import com.android.zero.creation.ui.PostFragmentV2;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final PostFragmentV2 fragment;

    public CancelDialogListener(PostFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PostFragmentV2 postFragmentV22 = this.fragment;
        postFragmentV22.setPosting(false);
        dialog.dismiss();
    }
}
