/*
 * Shared state for script evaluation: the context, the engine, one pending result callback and the
 * handler that results are posted to.
 */
package app.webjs;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.JsEngine;
import callbacks.JsHost;
import app.callbacks.StringCallback;

public class JsEvaluatorHost implements JsHost {
    public final Context context;
    public JsEngine webViewEngine;

    public JsEvaluatorHost(Context context) {
        this.context = context;
    }

    /**
     * Atomic because the bridge reads it from the WebView's script thread, not the UI thread.
     */
    public AtomicReference<StringCallback> pendingCallback = new AtomicReference<>(null);
    public MainThreadHandler handler = new MainThreadHandler();
}
