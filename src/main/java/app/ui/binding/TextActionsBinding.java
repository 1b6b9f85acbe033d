/*
 * Declares a linear layout and four text views as public fields for data-bound subclasses that
 * supply them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;

/**
 * TextActionsBinding - base data binding for a linear layout with four text views.
 */
public abstract class TextActionsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ZeroTextView firstText;
    @NonNull
    public final ZeroTextView secondText;
    @NonNull
    public final ZeroTextView thirdText;
    @NonNull
    public final ZeroTextView fourthText;

    /**
     * Forwards the binding component, root and observed-field count to ViewDataBinding. It then
     * stores each view argument in the field whose name matches it without the trailing 0.
     */
    public TextActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout0, ZeroTextView firstText0, ZeroTextView secondText0, ZeroTextView thirdText0, ZeroTextView fourthText0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout0;
        this.firstText = firstText0;
        this.secondText = secondText0;
        this.thirdText = thirdText0;
        this.fourthText = fourthText0;
    }

}
