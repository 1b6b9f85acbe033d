/*
 * Binds a layout whose root LinearLayout holds a card and a bold unblock button. bind looks up
 * each required child by ID and fails on the first one it cannot find. getRoot returns leftPanel,
 * which is the root view itself.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;

public final class DualPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ZeroTextViewBold unblockBtn;

  public DualPanelBinding(@NonNull LinearLayout leftPanel, @NonNull LinearLayout card,
      @NonNull ZeroTextViewBold subtitleText, @NonNull ZeroTextViewBold unblockBtn) {
    this.leftPanel = leftPanel;
    this.card = card;
    this.unblockBtn = unblockBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return leftPanel;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static DualPanelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the error path while id still holds
    // the ID that failed. For example, a missing subtitleText leaves id equal to R.id.subtitleText
    // for the message below.
    missingId: {
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      ZeroTextViewBold subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.unblockBtn;
      ZeroTextViewBold unblockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unblockBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is cast, so rootView must be a
      // LinearLayout or this throws ClassCastException instead of the missing-ID error.
      return new DualPanelBinding((LinearLayout) rootView, card, subtitleText, unblockBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
