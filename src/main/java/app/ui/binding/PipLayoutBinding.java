package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.android.zero.customview.views.UploadingStatusCustomView;
import com.android.zero.pip.CustomPipMode;

/**
 * ViewBinding class for a layout holding a custom picture-in-picture view.
 * <p>
 * Provides access to the UI components defined in the corresponding layout XML.
 */
public final class PipLayoutBinding implements ViewBinding {

    /**
     * The root view of this layout. Always a {@link FrameLayout}.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Binding of the included header layout.
     */
    @NonNull
    public final LinearContainerBinding header;

    /**
     * Second constructor argument, ahead of header, even though header is declared first.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Jetpack Compose view.
     */
    @NonNull
    public final ComposeView composeView;

    /**
     * Custom picture-in-picture view.
     */
    @NonNull
    public final CustomPipMode pipMode;

    /**
     * Like every field here, this is final and set once by the constructor. The binding only holds
     * the references it is given and never looks views up by id.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final View divider;

    /**
     * Custom view showing the upload status.
     */
    @NonNull
    public final UploadingStatusCustomView statusView;

    /**
     * Second Jetpack Compose view.
     */
    @NonNull
    public final ComposeView composeFooter;

    /**
     * Creates the binding from its views.
     */
    public PipLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull TextView titleText, @NonNull LinearContainerBinding header, @NonNull ComposeView composeView, @NonNull CustomPipMode pipMode, @NonNull ConstraintLayout container, @NonNull ViewPager2 viewPager, @NonNull FrameLayout frameContainer, @NonNull LottieAnimationView animationView, @NonNull View divider, @NonNull UploadingStatusCustomView statusView, @NonNull ComposeView composeFooter) {
        // Each parameter goes to the field of the same name. Callers pass views by position, so
        // they must follow the parameter order, not the field order. Two ComposeView parameters
        // sit in this list, and swapping them would still compile.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.header = header;
        this.composeView = composeView;
        this.pipMode = pipMode;
        this.container = container;
        this.viewPager = viewPager;
        this.frameContainer = frameContainer;
        this.animationView = animationView;
        this.divider = divider;
        this.statusView = statusView;
        this.composeFooter = composeFooter;
    }

    /**
     * Returns the root view of this layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        // Same object as rootLayout, so it is never null and is always a FrameLayout.
        return rootLayout;
    }

}
