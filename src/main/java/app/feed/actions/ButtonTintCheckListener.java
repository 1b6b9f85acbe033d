/*
 * Recolors the comment-as-anonymous checkbox in the owner's comment strip whenever its checked
 * state changes. It uses one color resource when the box is checked and another when it is
 * unchecked.
 */
package app.feed.actions;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.android.zero.R;

public final class ButtonTintCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MediaPostWidgetView owner;

    public ButtonTintCheckListener(MediaPostWidgetView owner) {
        this.owner = owner;
    }

    @Override
    final public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The color state list is looked up again from the owner's context on every change,
            // not cached.
            owner.getBinding().commentStrip.commentAsAnonCB.setButtonTintList(
                    ContextCompat.getColorStateList(owner.getContext(), R.color.color_1E7FCF));
        } else {
            owner.getBinding().commentStrip.commentAsAnonCB.setButtonTintList(
                    ContextCompat.getColorStateList(owner.getContext(), R.color.color_003540));
        }
    }
}
