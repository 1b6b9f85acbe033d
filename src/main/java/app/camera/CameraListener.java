package app.camera;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.otaliastudios.cameraview.i_2;
import com.otaliastudios.cameraview.j;

/**
 * Every callback defaults to doing nothing, so subclasses override only what they need; calls
 * arrive on the UI thread.
 */
public abstract class CameraListener {
    @UiThread
    public void onCameraOpened(@NonNull i_2 options) {
    }

    @UiThread
    public void onPictureTaken(@NonNull j result) {
    }
}
