/*
 * Receives script results from a WebView and hands them to the waiting callback via the host's
 * handler.
 */
package app.webjs;

import android.webkit.JavascriptInterface;

import callbacks.JsHost;
import app.callbacks.StringCallback;

public class JsBridge {
    public final JsHost host;

    public JsBridge(JsHost host) {
        this.host = host;
    }

    @JavascriptInterface
    public void returnResultToJava(String value) {
        JsEvaluatorHost jsHost = (JsEvaluatorHost) this.host;
        // getAndSet(null) takes the callback exactly once, so a result that arrives with no
        // pending callback is dropped.
        StringCallback pop = jsHost.pendingCallback.getAndSet(null);
        if (pop != null) {
            jsHost.handler.handler.post(new JsResultTask(jsHost, value, pop));
        }
    }
}
