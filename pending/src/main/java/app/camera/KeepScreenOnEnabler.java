package app.camera;

import com.otaliastudios.cameraview.CameraView;

/**
 * Turns keep-screen-on on while storing its prior state in view.C for KeepScreenOnRestorer.
 */
public class KeepScreenOnEnabler implements Runnable {

    public final CameraView view;

    public KeepScreenOnEnabler(CameraView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Remembers the previous state so it can be restored later.
        view.C = view.getKeepScreenOn();
        if (!view.C) {
            view.setKeepScreenOn(true);
        }
    }
}
