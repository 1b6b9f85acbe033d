/*
 * Pairs a ConstraintLayout root with the ComposeView inside it so both are reached through one
 * ViewBinding object, and getRoot returns the layout as the view to attach.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeContainerBinding9 implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ComposeView composeView;

    public ComposeContainerBinding9(@NonNull ConstraintLayout rootLayout, @NonNull ComposeView composeView) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
