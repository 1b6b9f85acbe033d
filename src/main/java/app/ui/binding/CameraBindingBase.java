/*
 * Abstract data-binding base for a camera screen. It receives its views from a subclass and
 * exposes five of them as final fields, plus a mutable capture field that starts null until
 * assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

public abstract class CameraBindingBase extends ViewDataBinding {
  public CameraBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout camera, CameraView cameraView, ImageView flashImage, ImageView imageView,
      ImageView preview, TextView ratio6x6, TextView tvTapOrHoldText,
      LinearLayout videoRecordingUiView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.flashImage = flashImage;
    this.imageView = imageView;
    // Fields are filled by position, not by name: the preview argument becomes recordMicPause and
    // videoRecordingUiView becomes timerContainer.
    this.recordMicPause = preview;
    this.timerContainer = videoRecordingUiView;
  }

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView recordMicPause;

  @NonNull
  public final LinearLayout timerContainer;
  // The capture button, which the constructor takes no argument for; the subclass sets it.
  public ImageView capture;
}
