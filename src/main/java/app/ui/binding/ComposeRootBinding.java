/*
 * View-binding holder that pairs a ConstraintLayout root with a ComposeView. getRoot returns the
 * layout, so callers attach the ConstraintLayout and reach Compose content through composeView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout; 
    @NonNull
    public final ComposeView composeView; 
    public ComposeRootBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final ComposeView composeView) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
