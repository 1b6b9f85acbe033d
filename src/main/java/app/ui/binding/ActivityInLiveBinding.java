/*
 * Binds the in-call screen's layout by finding the live container, the call status text and five
 * control icons by id, then storing them in final fields through the private constructor. bind
 * checks the views one at a time in field order and stops at the first one it cannot find. A
 * layout missing a view therefore fails at bind time, not later when a caller reads the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/activity_in_live.xml, in the form the view-binding compiler generates. */
public final class ActivityInLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** Holds the remote and local tiles. */
  @NonNull
  public final FrameLayout liveContainer;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final ImageView flipCamera;

  @NonNull
  public final ImageView speaker;

  @NonNull
  public final ImageView endCall;

  /**
   * Called only from bind after every lookup returned a view, so none of the stored fields is
   * null.
   */
  private ActivityInLiveBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout liveContainer,
      @NonNull TextView callStatus, @NonNull ImageView mic, @NonNull ImageView camera,
      @NonNull ImageView flipCamera, @NonNull ImageView speaker, @NonNull ImageView endCall) {
    this.rootView = rootView;
    this.liveContainer = liveContainer;
    this.callStatus = callStatus;
    this.mic = mic;
    this.camera = camera;
    this.flipCamera = flipCamera;
    this.speaker = speaker;
    this.endCall = endCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToParent false, so the root gets no layout params from
    // a container and the caller must add it to one. This binding has no overload that takes a
    // parent.
    return bind(inflater.inflate(R.layout.activity_in_live, null, false));
  }

  @NonNull
  public static ActivityInLiveBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.live_container;
      FrameLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.call_status;
      TextView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.flip_camera;
      ImageView flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.speaker;
      ImageView speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.end_call;
      ImageView endCall = ViewBindings.findChildViewById(rootView, id);
      if (endCall == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a FrameLayout.
      return new ActivityInLiveBinding((FrameLayout) rootView, liveContainer, callStatus, mic, camera,
          flipCamera, speaker, endCall);
    }
    // Example: if mic is absent, the break leaves id at R.id.mic and its resource name goes into
    // the message; camera, flip_camera, speaker and end_call are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
