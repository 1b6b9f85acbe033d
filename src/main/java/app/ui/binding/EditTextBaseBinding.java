/*
 * Abstract data-binding base whose constructor forwards the component, root and local field count
 * to ViewDataBinding and keeps the rootView argument as its only public field. Subclasses supply
 * the views they have mapped from the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewSemiBold;

public abstract class EditTextBaseBinding extends ViewDataBinding {

  @NonNull
  public final View rootView;
  public EditTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText answerEditText, ZeroTextViewSemiBold captionTv, ImageView positiveImageView,
      ZeroTextView questionTextView, View rootView, ZeroTextViewBold simpleTextTitle,
      ProgressBar submitPbBar, ZeroTextView writeHereTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }
}
