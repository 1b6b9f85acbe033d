/*
 * Pairs a ConstraintLayout root with the ComposeView it contains. The constructor stores both as
 * given, and getRoot returns the outer layout for adding to a view hierarchy.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeFrameBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final ComposeView composeView;

    public ComposeFrameBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ComposeView composeView
    ) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
