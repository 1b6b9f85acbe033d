package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;

/**
 * The root is leftPanel itself; rightPanel is a second LinearLayout held alongside it.
 */
public final class DualPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ZeroTextViewBold titleText;

  /**
   * The title is the fourth argument; the third argument has the same type, so a swap still
   * compiles.
   */
  public DualPanelBinding(@NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull ZeroTextViewBold subtitleText, @NonNull ZeroTextViewBold titleText) {
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return leftPanel;
  }
}
