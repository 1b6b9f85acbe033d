package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a ConstraintLayout root, an inner ConstraintLayout, and an image and text inside.
 */
public final class ConstraintImageTextBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final ConstraintLayout contentLayout;
    
    @NonNull
    public final ImageView imageView;
    
    @NonNull
    public final TextView textView;

    /**
     * rootLayout and contentLayout share a type, so swapped arguments still compile. getRoot would
     * then return the inner layout.
     */
    public ConstraintImageTextBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ImageView imageView,
        @NonNull TextView textView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
