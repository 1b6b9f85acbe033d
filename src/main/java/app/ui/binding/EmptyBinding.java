/*
 * Wraps one root view and returns it from getRoot; the constructor is private, so only code in
 * this class can create one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private EmptyBinding(
      @NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
