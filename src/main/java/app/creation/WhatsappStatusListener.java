/*
 * Dialog button handler that abandons the post and opens the /whatsapp_status path. It marks the
 * fragment as posting, dismisses, discards the draft and goes back if still added. It then logs
 * the event with the creation page source and hands the path to the deep link handler.
 */
package app.creation;

import android.content.DialogInterface;

import com.android.zero.creation.ui.PostFragmentV2;

import app.share.AnalyticsTracker;
import app.permission.DeepLinkHandler;

public final class WhatsappStatusListener implements DialogInterface.OnClickListener {
    public final PostFragmentV2 fragment;

    public WhatsappStatusListener(PostFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PostFragmentV2 postFragmentV22 = this.fragment;
        postFragmentV22.setPosting(true);
        dialog.dismiss();
        postFragmentV22.getViewModel().discardDraft();
        if (postFragmentV22.isAdded()) {
            postFragmentV22.requireActivity().onBackPressed();
        }
        postFragmentV22.getEventTracker().logEventWithSource("whatsapp_status", "creation_page", false);
        DeepLinkHandler.INSTANCE.handleDeepLink("/whatsapp_status");
    }
}
