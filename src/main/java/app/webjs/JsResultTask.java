package app.webjs;

import app.callbacks.StringCallback;

public class JsResultTask implements Runnable {
    public final StringCallback callback;
    public final String resultText;

    public JsResultTask(JsEvaluatorHost host, String resultText, StringCallback stringCallback) {
        this.resultText = resultText;
        this.callback = stringCallback;
    }

    // A result starting with the exception marker is reported as an error, without the marker.
    @Override
    public void run() {
        // A null result counts as success.
        if (this.resultText == null || !this.resultText.startsWith("evgeniiJsEvaluatorException")) {
            this.callback.onSuccess(this.resultText);
        } else {
            // 27 is the marker's length, so only the text after the marker is passed on.
            this.callback.onError(this.resultText.substring(27));
        }
    }
}
