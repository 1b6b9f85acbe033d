/*
 * Click handler for a poll option's remove button. It removes that option row, or, when two or
 * fewer options remain, unchecks the fragment's anonymous check box.
 */
package app.creation;

import android.view.View;
import android.widget.LinearLayout;

import com.android.zero.creation.ui.PostFragmentV2;

public final class PollOptionRemoveListener implements View.OnClickListener {
    public final PostFragmentV2 fragment;
    public final LinearLayout option;

    public PollOptionRemoveListener(PostFragmentV2 fragment, LinearLayout option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        PostFragmentV2 fragment = this.fragment;
        LinearLayout option = this.option;
        // With two or fewer options left the poll is switched off instead of removing one.
        if (fragment.getViewModel().getOptionCount() <= 2) {
            fragment.getBinding().anonymousCheck.setChecked(false);
        } else {
            // The count comes from the view model, not the layout. Hints are refreshed after
            // removal, so they see only the remaining rows.
            fragment.getBinding().pollOptionsLayout.removeView(option);
            fragment.updateOptionHints();
        }
    }
}
