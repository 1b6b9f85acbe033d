/*
 * Abstract data-binding holder for seven typed views of one layout: a button, a LinearLayout, an
 * ImageView, a ProgressBar, two custom text views and an edit field. A subclass supplies the
 * views, and this class keeps them in final public fields once the base ViewDataBinding is set up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewSemiBold;

/**
 * Data-binding base of UsernameBinding: one field per view its layout gives an id, named after the id, and
 * the root view, whose tag UsernameBinding clears.
 */
public abstract class ScreenConfig extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZeroTextViewSemiBold subTitle;

  @NonNull
  public final ZeroTextView title;

  @NonNull
  public final AppCompatEditText userNameEt;

  /**
   * Protected, so only a subclass builds one. The base class takes the binding component, root
   * view and count of observed local fields, and the seven views are then kept as given, with no
   * null check.
   */
  protected ScreenConfig(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubmit, LinearLayout rootLayout, ImageView crossIcon, ProgressBar progressBar, ZeroTextViewSemiBold subTitle, ZeroTextView title, AppCompatEditText userNameEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.rootLayout = rootLayout;
    this.crossIcon = crossIcon;
    this.progressBar = progressBar;
    this.subTitle = subTitle;
    this.title = title;
    this.userNameEt = userNameEt;
  }
}
