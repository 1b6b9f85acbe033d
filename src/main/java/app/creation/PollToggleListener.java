/*
 * Keeps the view model's poll flag in step with a check box and cues the create-poll text, which
 * pulses while the poll is off.
 */
package app.creation;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.zero.creation.ui.PostFragmentV2;

import app.share.ViewUtils;

public final class PollToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PostFragmentV2 fragment;

    public PollToggleListener(PostFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PostFragmentV2 fragment = this.fragment;
        if (isChecked) {
            fragment.getViewModel().setPollEnabled(true);
            // clearAnimation stops the pulse started by the unchecked branch.
            fragment.getBinding().createPollText.clearAnimation();
        } else {
            fragment.getViewModel().setPollEnabled(false);
            TextView createPollText = fragment.getBinding().createPollText;
            ViewUtils.startPulseAnimation(createPollText, 1.1F, 1.1F);
        }
    }
}
