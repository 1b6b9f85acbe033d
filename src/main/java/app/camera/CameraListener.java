/*
 * Base class with empty UI-thread hooks for camera open and picture taken, so a subclass overrides
 * only the events it needs.
 */
package app.camera;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;

public abstract class CameraListener {
    @UiThread
    public void onCameraOpened(@NonNull CameraOptions options) {
    }

    @UiThread
    public void onPictureTaken(@NonNull PictureResult result) {
    }
}
