package app.injection;

import android.webkit.WebView;

import com.android.zero.common.base.BaseApplication;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

/**
 * AdsInitListener will be notified after the mobile ads SDK has finished its initialization.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
  public final BaseApplication application;

  /**
   * The application is held for the listener's lifetime and is the context both WebViews below are
   * built with.
   */
  public AdsInitListener(BaseApplication application) {
    this.application = application;
  }

  /**
   * Called when the Google Mobile Ads SDK has completed initialization.
   *
   * @param initializationStatus Status of the mediation adapters' initialization.
   */
  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
    for (String adapterName : adapterStatusMap.keySet()) {
      AdapterStatus adapterStatus = adapterStatusMap.get(adapterName);
    }

    // Built only once the SDK reports completion, and with the application as context rather than
    // an activity.
    WebView webView = new WebView(this.application);
    com.unity3d.services.core.webview.WebView gameView = new com.unity3d.services.core.webview.WebView(this.application);

  }
}
