/*
 * Base data binding for a stats layout. It keeps the title and subtitle texts, the light and
 * medium styled texts and a progress bar as final fields, filled once by a subclass through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewLight;
import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.common.views.ZeroTextViewSemiBold;

public abstract class StatsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZeroTextViewLight lightText;

  @NonNull
  public final ZeroTextViewMedium mediumText;

  @NonNull
  public final TextView subtitleText;

  /**
   * headerLayout, boldText and footerText appear in the parameter list but get no field, so code
   * holding this binding cannot reach them through it.
   */
  public StatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout headerLayout, ZeroTextViewSemiBold boldText,
      ProgressBar progressBar, TextView footerText, ZeroTextViewLight lightText,
      ZeroTextViewMedium mediumText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.lightText = lightText;
    this.mediumText = mediumText;
    this.subtitleText = subtitleText;
  }
}
