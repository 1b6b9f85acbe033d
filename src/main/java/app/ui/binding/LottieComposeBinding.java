/*
 * Binds the lottie_compose layout, a ConstraintLayout holding a ComposeView and a Lottie animation
 * view. inflate inflates the layout, adds it to a parent only when asked, then hands it to bind.
 * bind finds both children by ID and builds the binding, or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.zero.R;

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

    @NonNull
    public static LottieComposeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false keeps the layout's own root as the result. addView below attaches it only
        // when asked, and throws NullPointerException if parent is null at that point.
        View root = inflater.inflate(R.layout.lottie_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieComposeBinding bind(@NonNull View rootView) {
        // id holds the last ID tried, so after a break it names the view that was not found.
        // composeView is checked before animationView.
        int id;
        missingId: {
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast fails with ClassCastException.
            return new LottieComposeBinding((ConstraintLayout) rootView, composeView, animationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
