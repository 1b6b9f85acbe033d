package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding class for a layout containing a ComposeView and a FrameLayout.
 *
 * This class provides access to the layout's root ConstraintLayout,
 * the ComposeView for rendering Jetpack Compose content,
 * and a FrameLayout container.
 */
public final class ComposeLayoutBinding2 implements ViewBinding {

    /**
     * The root ConstraintLayout containing the ComposeView and FrameLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * ComposeView used for embedding Jetpack Compose UI within a traditional view hierarchy.
     */
    @NonNull
    public final ComposeView composeView;

    /**
     * A FrameLayout container.
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Constructs a new instance of the binding for the layout.
     *
     * @param rootView The root ConstraintLayout.
     * @param composeView The ComposeView used to render Compose UI components.
     * @param frameContainer The FrameLayout container.
     */
    public ComposeLayoutBinding2(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ComposeView composeView,
            @NonNull final FrameLayout frameContainer
    ) {
        // Each final field is assigned once here, from the argument of the same name. The binding
        // does no lookup by id, so the caller decides which views are bound.
        this.rootView = rootView;
        this.composeView = composeView;
        this.frameContainer = frameContainer;
    }

    /**
     * Returns the root view of the binding.
     *
     * @return The root ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        // The caller sees only View here. Code needing ConstraintLayout methods can read the
        // public rootView field instead of casting.
        return rootView;
    }
}
