package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.android.zero.common.views.ZeroTextView;

/**
 * Data-binding base of ZeroTextViewBinding: one field per view its layout gives an id, named after the id, and
 * the root view, whose tag ZeroTextViewBinding clears.
 */
public abstract class BaseZeroTextBinding extends ViewDataBinding {
  @NonNull
  public final ZeroTextView textView;

  protected BaseZeroTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZeroTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
