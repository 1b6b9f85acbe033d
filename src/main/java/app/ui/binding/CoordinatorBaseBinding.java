/*
 * Abstract data-binding base for a layout built around a CoordinatorLayout. Subclasses pass every
 * mapped view to its constructor by position. The constructor forwards the binding component, root
 * and observed-field count to ViewDataBinding and keeps two of the views as public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewMedium;

public abstract class CoordinatorBaseBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds whatever view the subclass passes in this slot; it need not be the binding's root.
   */
  @NonNull
  public final View rootView;

  /**
   * Parameters are matched by position only, and several share a type such as TextView,
   * LinearLayout or RelativeLayout. A subclass that shifts one argument still compiles but binds
   * the wrong view.
   */
  public CoordinatorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, RelativeLayout relativeLayout, TextView textView, ImageView imageView,
      LinearLayoutCompat linearLayoutCompat, ZeroTextViewMedium zeroTextViewMedium,
      CoordinatorLayout coordinatorLayout, View rootView, LinearLayout linearLayout,
      ImageView imageView1, ZeroTextViewMedium zeroTextViewMedium1,
      ZeroTextViewBold zeroTextViewBold, TextView textView1, ZeroTextViewBold zeroTextViewBold1,
      LinearLayout linearLayout1, LinearLayout linearLayout2,
      LinearLayoutCompat linearLayoutCompat1, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout2, TextView textView2, ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.rootView = rootView;
  }
}
