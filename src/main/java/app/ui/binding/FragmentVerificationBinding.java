/*
 * Abstract data binding base for a verification screen. A generated subclass supplies its views,
 * and the constructor forwards the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;

public abstract class FragmentVerificationBinding extends ViewDataBinding {
    @NonNull
    public final MotionLayout cropAppMotionLayout;

    /**
     * Of the fourteen views passed in, only cropAppMotionLayout is kept in a field; the rest are
     * accepted and dropped, so they are reachable only through the view tree.
     */
    public FragmentVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, EditText editText, EditText secondEditText, Spinner spinner, ImageView imageView, LinearLayout topLayout, LinearLayout middleLayout, LinearLayout bottomLayout, MotionLayout cropAppMotionLayout, ProgressBar progressBar, TextView titleText, TextView subtitleText, ZeroTextView messageText, ZeroTextViewBold headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropAppMotionLayout = cropAppMotionLayout;
    }
}
