/*
 * Declares eleven view fields for a data-binding class: a header, a toolbar, a RecyclerView, a
 * back button, a barrier, and several text views. Because the class is abstract, it is used only
 * through a subclass, which locates the views and passes them to the protected constructor. This
 * class neither looks up views nor checks them for null, despite the NonNull annotations.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;

/**
 * Data-binding base of LanguageSettingBinding: one field per view its layout gives an id, named after the id, and
 * the root view, whose tag LanguageSettingBinding clears.
 */
public abstract class FeedCardV2WidgetView extends ViewDataBinding {
  @NonNull
  public final TextView acceptPolicy;

  @NonNull
  public final ImageView backButton;

  /**
   * Held as a plain View, so callers get no type-specific methods through this field.
   */
  @NonNull
  public final View barrier;

  @NonNull
  public final ZeroTextView chLngDes;

  @NonNull
  public final ZeroTextViewBold chLngTitle;

  @NonNull
  public final TextView confirmLanguage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView languageSelectionRv;

  @NonNull
  public final RelativeLayout settingToolbar;

  @NonNull
  public final ZeroTextView titleSetting;

  /**
   * The first three arguments go straight to ViewDataBinding, which takes the binding component,
   * the root view and the number of local observable fields the subclass tracks. The view fields
   * are assigned only after that call returns, so they are still null while the super constructor
   * runs.
   */
  protected FeedCardV2WidgetView(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptPolicy, ImageView backButton, View barrier, ZeroTextView chLngDes, ZeroTextViewBold chLngTitle, TextView confirmLanguage, ConstraintLayout rootLayout, LinearLayout header, RecyclerView languageSelectionRv, RelativeLayout settingToolbar, ZeroTextView titleSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptPolicy = acceptPolicy;
    this.backButton = backButton;
    this.barrier = barrier;
    this.chLngDes = chLngDes;
    this.chLngTitle = chLngTitle;
    this.confirmLanguage = confirmLanguage;
    this.rootLayout = rootLayout;
    this.header = header;
    this.languageSelectionRv = languageSelectionRv;
    this.settingToolbar = settingToolbar;
    this.titleSetting = titleSetting;
  }
}
