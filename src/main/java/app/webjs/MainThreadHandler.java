/*
 * Creates a Handler bound to the looper of the thread that constructs it.
 */
package app.webjs;

import android.os.Handler;

public class MainThreadHandler {
    public final Handler handler;

    public MainThreadHandler() {
        this.handler = new Handler();
    }
}
