/*
 * Holds the views of a data-bound layout: an image, a text field, a content layout and three text
 * views. It also inflates the rate_us_bottom_sheet layout into a binding. Subclasses supply the
 * binding logic, while this base class only keeps the view references given to its constructor.
 * inflate hands the work to ViewDataBinding.inflateInternal, which creates and returns the binding
 * for that layout.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractInputBinding extends ViewDataBinding {
    /**
     * The value is set in the static block rather than where it is declared, so it is not a
     * compile-time constant and other classes do not inline it.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView no;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final TextView yes;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views are stored by position, not by name: titleText becomes no, subtitleText becomes
     * submitButton and captionText becomes yes. A caller that passes views in another order gets
     * them under the wrong fields.
     */
    public AbstractInputBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView imageView,
                                   EditText editText,
                                   LinearLayout contentLayout,
                                   TextView titleText,
                                   TextView subtitleText,
                                   TextView headerBox,
                                   TextView titleBox,
                                   TextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.editText = editText;
        this.contentLayout = contentLayout;
        this.no = titleText;
        this.submitButton = subtitleText;
        this.yes = captionText;
    }

  /** Inflates rate_us_bottom_sheet and binds it, as the data-binding compiler generates for this layout. */
  @NonNull
  public static AbstractInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.android.zero.R.layout.rate_us_bottom_sheet, root, attachToRoot, null);
  }
}
