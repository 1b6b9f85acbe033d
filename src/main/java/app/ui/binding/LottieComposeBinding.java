package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * ConstraintLayout root holding a ComposeView and a LottieAnimationView. All three are final and
 * fixed at construction.
 */
public final class LottieComposeBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final ComposeView composeView;
    
    @NonNull
    public final LottieAnimationView animationView;

    public LottieComposeBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ComposeView composeView,
        @NonNull LottieAnimationView animationView
    ) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
