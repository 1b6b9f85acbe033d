package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ConstraintLayout root with a single ComposeView. Both references are final and fixed for the
 * life of the binding.
 */
public final class ConstraintComposeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ComposeView composeView;

    public ConstraintComposeBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ComposeView composeView
    ) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    /**
     * Returns the ConstraintLayout, so callers attach the whole layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
