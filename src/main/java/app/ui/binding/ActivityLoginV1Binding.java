/*
 * Holds the motion layout of a data-bound screen for subclasses that inflate the layout and supply
 * its views. The constructor accepts the full set of views but keeps just the motion layout as a
 * field, passing the binding component, root and observed-field count up to ViewDataBinding.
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

/**
 * ActivityLoginV1Binding - base data binding for a screen rooted in a motion layout.
 */
public abstract class ActivityLoginV1Binding extends ViewDataBinding {
    @NonNull
    public final MotionLayout motionLayout;

    /**
     * Whichever object a subclass passes as motionLayout0 becomes the public motionLayout field.
     */
    public ActivityLoginV1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit, EditText etDialer, EditText etName, Spinner gedner, ImageView ivUserImage, LinearLayout lnAudioSection, LinearLayout lnCountdownAudioSection, LinearLayout lnDialer, MotionLayout motionLayout0, ProgressBar progressBar, TextView tvAddImage, TextView tvCalender, ZeroTextView tvCallInfoHeader, ZeroTextViewBold tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.motionLayout = motionLayout0;
    }

}
