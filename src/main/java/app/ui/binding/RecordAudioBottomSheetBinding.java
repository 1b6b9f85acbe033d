/*
 * Abstract data-binding class for a bottom sheet that records audio. It exposes the container,
 * label, icon and recorder views as public fields, and a concrete subclass supplies the binding
 * behaviour.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.zero.creation.ui.AudioViewRecorderContainer;

public abstract class RecordAudioBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AudioViewRecorderContainer recordAudioUi;

  /**
   * The binding component, root and local field count go unchanged to ViewDataBinding. The
   * recorder argument is stored under the field name recordAudioUi.
   */
  public RecordAudioBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView label, TextView textPlaceholder, TextView next,
      TextView reset, TextView duration, TextView tip, ImageView icon,
      LinearLayout linearLayout, AudioViewRecorderContainer recorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
    this.icon = icon;
    this.recordAudioUi = recorder;
  }
}
