/*
 * Binds the video_lock_feed_view layout: a LinearLayout root holding a buy button and an unlock
 * text. inflate builds the tree and attaches it only when asked, then bind checks both ids and
 * constructs the binding. If either view is absent, bind throws with the missing resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/video_lock_feed_view.xml, in the form the view-binding compiler generates. */
public final class VideoLockFeedBinding implements ViewBinding {
  /**
   * Kept private; it is reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView unlockText;

  public VideoLockFeedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyButton,
      @NonNull TextView unlockText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.unlockText = unlockText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLockFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLockFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and then calls addView only when attachToParent is true, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.video_lock_feed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLockFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id uses snake case (buy_button) while the field is buyButton, so renaming one
      // does not rename the other.
      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.unlockText;
      TextView unlockText = ViewBindings.findChildViewById(rootView, id);
      if (unlockText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException.
      return new VideoLockFeedBinding((LinearLayout) rootView, buyButton, unlockText);
    }
    // The message names the first of the two ids that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
