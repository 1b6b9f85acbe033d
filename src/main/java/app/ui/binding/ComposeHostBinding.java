package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as the compose root binding: a ConstraintLayout root holding one ComposeView, both
 * set once.
 */
public final class ComposeHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout; 
    @NonNull
    public final ComposeView composeView; 
    public ComposeHostBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final ComposeView composeView) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Callers attach this ConstraintLayout, not the ComposeView.
        return rootLayout;
    }
}
