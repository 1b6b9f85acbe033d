/*
 * Holds direct references to a screen's root ConstraintLayout, its EditText input field and its
 * submit button, so callers reach them without repeated view lookups. Nothing here searches the
 * view tree; whoever constructs it supplies all three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonInputBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Stores the three arguments as given, with no lookup or null check.
   */
  public ButtonInputBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText inputField,
      @NonNull AppCompatButton submitButton) {
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootLayout;
  }

}
