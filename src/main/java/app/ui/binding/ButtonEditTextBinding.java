package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding over a ConstraintLayout root. Each stored view is kept as passed, and getRoot
 * returns rootView itself.
 */
public final class ButtonEditTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Button button;

  @NonNull public final EditText editText;

  @NonNull public final TextView textView;

  public ButtonEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
