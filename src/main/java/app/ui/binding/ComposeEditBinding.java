/*
 * View binding for a message input row with a LinearLayout root holding an edit field, an attach
 * icon, a send icon and a progress bar. It only holds the views passed to its constructor; it has
 * no inflate or bind method of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeEditBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final EditText messageEditText;

  @NonNull public final ImageView attachIcon;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final ImageView sendIcon;

  /**
   * composeView and inputLayout are taken but not stored, so callers cannot reach them through
   * this binding.
   */
  public ComposeEditBinding(@NonNull LinearLayout rootView, @NonNull EditText messageEditText,
      @NonNull ComposeView composeView, @NonNull ImageView attachIcon,
      @NonNull LinearLayout inputLayout, @NonNull ProgressBar progressBar,
      @NonNull ImageView sendIcon) {
    this.rootView = rootView;
    this.messageEditText = messageEditText;
    this.attachIcon = attachIcon;
    this.progressBar = progressBar;
    this.sendIcon = sendIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
