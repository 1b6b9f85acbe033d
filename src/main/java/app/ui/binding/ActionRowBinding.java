/*
 * Gives typed access to the views of a row with a badge RelativeLayout, an actions LinearLayout
 * and two count labels. The constructor only stores the views it is given, so nothing here
 * inflates a layout or looks up a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView commentCount;

  public ActionRowBinding(@NonNull LinearLayout rootLayout, @NonNull RelativeLayout badgeLayout,
      @NonNull LinearLayout actionsLayout, @NonNull TextView likeCount,
      @NonNull TextView commentCount) {
    this.rootLayout = rootLayout;
    this.badgeLayout = badgeLayout;
    this.actionsLayout = actionsLayout;
    this.likeCount = likeCount;
    this.commentCount = commentCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same LinearLayout that was passed as rootLayout, so a caller that attaches this
    // binding attaches that view.
    return rootLayout;
  }
}
