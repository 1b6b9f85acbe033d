package androidx.profileinstaller;

import com.applovin.sdk.AppLovinPostbackListener;

/**
 * Mode b selects the deferred call. Mode 0 forwards a result code and data to the
 * DiagnosticsCallback. Mode 1 reports a failed postback (url, error code) to the listener.
 */
public final class ResultCallbackRunnable implements Runnable {
    public final int b;
    public final Object d;
    public final int c;
    public final Object f;

    public ResultCallbackRunnable(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int code, Object data) {
        this.b = 0;
        this.d = diagnosticsCallback;
        this.c = code;
        this.f = data;
    }

    public ResultCallbackRunnable(AppLovinPostbackListener appLovinPostbackListener, String url, int errorCode) {
        this.b = 1;
        this.d = appLovinPostbackListener;
        this.f = url;
        // Here f holds the url and c the error code. In mode 0, c is the code and f is the data.
        this.c = errorCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 0:
                // ProfileInstaller's result lambda: hands the code and data to the callback.
                ((ProfileInstaller.DiagnosticsCallback) this.d).onResultReceived(this.c, this.f);
                break;
            default:
                // AppLovin's postback lambda: reports the failed url and its error code.
                ((AppLovinPostbackListener) this.d).onPostbackFailure((String) this.f, this.c);
                break;
        }
    }
}
