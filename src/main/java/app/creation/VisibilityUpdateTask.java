/*
 * Runnable that passes a stored flag to the view's startPlayback when run, so that call can be
 * posted for later.
 */
package app.creation;

import com.android.zero.creation.ui.CloseMediaView;

public final class VisibilityUpdateTask implements Runnable {
    public final CloseMediaView view;
    public final boolean visible;

    public VisibilityUpdateTask(CloseMediaView view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public final void run() {
        this.view.startPlayback(this.visible);
    }
}
