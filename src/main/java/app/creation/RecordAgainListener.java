/*
 * Dialog button handler for recording again: it closes the dialog, hides the keyboard, resets the
 * audio views and logs a rec_again event with an empty parameter map.
 */
package app.creation;

import android.content.DialogInterface;

import com.android.zero.creation.ui.PostFragmentV2;

import app.share.AnalyticsTracker;

public final class RecordAgainListener implements DialogInterface.OnClickListener {
    public final PostFragmentV2 fragment;

    public RecordAgainListener(PostFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PostFragmentV2 postFragmentV22 = this.fragment;
        dialog.dismiss();
        postFragmentV22.hideKeyboard2();
        postFragmentV22.resetAudioViews();
        postFragmentV22.getEventTracker().logEvent("rec_again", new java.util.HashMap<>(), false);
    }
}
