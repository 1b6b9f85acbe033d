/*
 * Holds the views of one panel layout for a data-binding subclass, which finds them and hands them
 * to the constructor; fourteen of them are kept as public final fields, and the class adds no
 * behaviour beyond what ViewDataBinding supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.common.views.ZeroTextViewSemiBold;

public abstract class ActionPanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ZeroTextViewMedium subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView changeLocation;
    @NonNull
    public final AppCompatButton confirmLocation;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final ZeroTextViewSemiBold headingText;
    @NonNull
    public final Group footerGroup;
    @NonNull
    public final ZeroTextViewMedium retryLocation;
    @NonNull
    public final ZeroTextViewMedium selfSearch;
    @NonNull
    public final TextView useCurrentLocation;

    /**
     * Arguments are matched by position only, so a subclass must pass the views in exactly this
     * order; several fields take a differently named parameter, for example messageText is kept as
     * changeLocation, actionButton as confirmLocation, and primaryText, secondaryText and
     * extraText as retryLocation, selfSearch and useCurrentLocation.
     */
    public ActionPanelBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView heading, TextView titleText,
            ConstraintLayout rootLayout, ZeroTextViewMedium subtitleText,
            ImageView iconImage, TextView messageText, AppCompatButton actionButton,
            ImageView closeIcon, View divider, Group contentGroup,
            ZeroTextViewSemiBold headingText, Group footerGroup,
            ZeroTextViewMedium primaryText, ZeroTextViewMedium secondaryText,
            TextView extraText) {
        // Passes the binding component, the root view and the number of observable local fields to
        // ViewDataBinding, which uses that count to size its field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.changeLocation = messageText;
        this.confirmLocation = actionButton;
        this.closeIcon = closeIcon;
        this.divider = divider;
        this.contentGroup = contentGroup;
        this.headingText = headingText;
        this.footerGroup = footerGroup;
        this.retryLocation = primaryText;
        this.selfSearch = secondaryText;
        this.useCurrentLocation = extraText;
    }
}
