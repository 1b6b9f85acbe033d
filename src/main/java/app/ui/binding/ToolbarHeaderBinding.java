/*
 * Abstract data binding base for a toolbar header that stores six of the eight views its generated
 * subclass passes in, each under its parameter name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewMedium;

public abstract class ToolbarHeaderBinding extends ViewDataBinding {
    /**
     * Passed last but declared first; the fields are in alphabetical order while the parameters
     * are not.
     */
    @NonNull
    public final ZeroTextViewMedium actionText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ZeroTextViewMedium titleText;

    /**
     * tvHeaderError and topToolBar are accepted but not stored, so the Toolbar is not reachable
     * through a field of this class.
     */
    public ToolbarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo, ZeroTextViewMedium titleText, FrameLayout container, ImageView menuIcon, TextView subtitle, ZeroTextViewMedium tvHeaderError, Toolbar topToolBar, ZeroTextViewMedium actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.container = container;
        this.logo = logo;
        this.menuIcon = menuIcon;
        this.subtitle = subtitle;
        this.titleText = titleText;
    }
}
