package androidx.media3.extractor.flac;

import android.net.Uri;
import android.webkit.WebView;

import androidx.media3.extractor.FlacStreamMetadata;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

/** Adapter for objects that "forward" certain callback invocations to another target. */
public final class a_2
    implements WebViewCompat.WebMessageListener {

  /**
   * Must be a WebViewBridgeInterface for onPostMessage and a FlacStreamMetadata for
   * timeUsToTargetTime; the other callback then throws ClassCastException.
   */
  public final Object b;

  public a_2(Object target) {
    this.b = target;
  }

  @Override
  public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
    ((WebViewBridgeInterface) b).onHandleInvocation(view, message, sourceOrigin, isMainFrame, replyProxy);
  }

  // BinarySearchSeeker.SeekTimestampConverter is protected in the library (only its seekers
  // implement it), so this stays a plain method of the same shape.
  public long timeUsToTargetTime(long timeUs) {
    // The target value is a sample number, not a time in microseconds.
    return ((FlacStreamMetadata) b).getSampleNumber(timeUs);
  }
}
