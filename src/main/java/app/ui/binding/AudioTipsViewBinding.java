/*
 * Gives typed access to the audioTipsImage and crossButton image views. inflate adds the layout's
 * views straight into a caller-given parent and then binds that parent, so the binding's root is
 * the parent itself. bind can also be called on its own with any view that already holds both ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/audio_tips_view.xml, in the form the view-binding compiler generates. */
public final class AudioTipsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audioTipsImage;

  @NonNull
  public final ImageView crossButton;

  private AudioTipsViewBinding(@NonNull View rootView,
      @NonNull ImageView audioTipsImage,
      @NonNull ImageView crossButton) {
    this.rootView = rootView;
    this.audioTipsImage = audioTipsImage;
    this.crossButton = crossButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioTipsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to the parent, and its return value is not needed because
    // bind is handed the parent directly. The views are then searched for under the parent, next
    // to any children it already had.
    inflater.inflate(R.layout.audio_tips_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AudioTipsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the first view not found.
      // With audioTipsImage present and crossButton absent, the message carries crossButton's
      // resource name.
      id = R.id.audioTipsImage;
      ImageView audioTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (audioTipsImage == null) {
        break missingId;
      }

      id = R.id.crossButton;
      ImageView crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      return new AudioTipsViewBinding(rootView, audioTipsImage, crossButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
