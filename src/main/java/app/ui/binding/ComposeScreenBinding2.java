/*
 * Keeps a reference to a ConstraintLayout root and to its ComposeView. Both come straight from the
 * constructor, and getRoot returns the ConstraintLayout as the view to attach.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeScreenBinding2 implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final ComposeView composeView;

    public ComposeScreenBinding2(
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
