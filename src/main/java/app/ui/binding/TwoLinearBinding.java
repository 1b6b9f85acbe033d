package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootLayout and leftLayout are both LinearLayout, and topText and bottomText are both TextView.
 * Swapped arguments compile but bind the wrong views.
 */
public final class TwoLinearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final TextView topText;

    @NonNull
    public final TextView bottomText;

    public TwoLinearBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull LinearLayout leftLayout,
        @NonNull TextView topText,
        @NonNull TextView bottomText
    ) {
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.topText = topText;
        this.bottomText = bottomText;
    }

    /**
     * Returns the outer LinearLayout, not leftLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
