/*
 * Puts back the keep-screen-on value that KeepScreenOnEnabler saved in view.C, and calls the
 * setter only when the current value differs.
 */
package app.camera;

import com.otaliastudios.cameraview.CameraView;

public class KeepScreenOnRestorer implements Runnable {

    public final CameraView view;

    public KeepScreenOnRestorer(CameraView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.getKeepScreenOn() != view.C) {
            view.setKeepScreenOn(view.C);
        }
    }
}
