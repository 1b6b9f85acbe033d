/*
 * Forwards calls from several unrelated callback interfaces to static helpers elsewhere, with one
 * shared instance per mode in the constants c through m. Only a(Bundle) reads the mode in b,
 * choosing among three Bundle decoders; every other method acts the same for each instance.
 * b(boolean) is the one method with its own logic: on true it builds a GET graph request for the
 * cloudbridge_settings path, hands it to w_2.e.c with a format string and starts it with d(). If a
 * JSONException is thrown, it passes the formatted exception to w_2.e.c instead.
 */
package androidx.media3.extractor.metadata.id3;

import android.content.Context;
import android.os.Bundle;

import com.applovin.impl.cc_2;
import com.applovin.impl.gi_2;
import com.applovin.impl.k6_2;
import com.applovin.impl.m2_2;
import com.applovin.impl.nh_2;
import com.applovin.impl.z4_2;
import com.facebook.GraphRequest;
import com.facebook.internal.m_2;
import com.facebook.internal.w_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import cloudbridge.CloudBridgeSettings;
import cloudbridge.SettingsRequestCallback;

import errors.ThrowableFormatter;

import functions.StringBuilderUtil;
import functions.AppConfigCache;

import org.json.JSONException;

import graph.ProductCardViewConfig;
import graph.SpacerHelper;

/**
 * Implements several callback interfaces; {@link #a(Bundle)} dispatches on the mode.
 */
public final class a_2 implements Id3Decoder.FramePredicate, StringBuilderUtil,
                                  AppConfigCache, cc_2.a_2,
                                  LibraryVersionComponent.VersionExtractor,
                                  m2_2.a_2, m_2.a_2,
                                  IInvocationCallbackInvoker {

  /**
   * Ten shared instances cover modes 0 through 9, but only modes 2 and 3 change what a(Bundle)
   * returns; every other instance falls to its default decoder.
   */
  public static final a_2 c = new a_2(0);
  public static final a_2 d = new a_2(1);
  public static final a_2 f = new a_2(2);
  public static final a_2 g = new a_2(3);
  public static final a_2 h = new a_2(4);
  public static final a_2 i = new a_2(5);
  public static final a_2 j_2 = new a_2(6);
  public static final a_2 k = new a_2(7);
  public static final a_2 l = new a_2(8);
  public static final a_2 m = new a_2(9);
  public final int b;

  public a_2(final int mode) {
    this.b = mode;
  }

  @Override
  public void b(final boolean b) {
    // On false the method does nothing and no request is made.
    if (b) {
      // Reading the flag initializes the settings class.
      final boolean settingsEnabled = CloudBridgeSettings.enabled;
      try {
        // Lets the checked JSONException be caught below.
        if (false) {
          throw (JSONException) null;
        }
        final SettingsRequestCallback callback = SettingsRequestCallback.INSTANCE;
        // The path is the string from com.facebook.c_2.b() with /cloudbridge_settings appended,
        // and SettingsRequestCallback.INSTANCE is handed to the constructor as the request's
        // callback.
        final GraphRequest graphRequest = new GraphRequest(null, com.facebook.c_2.b() + "/cloudbridge_settings", null,
                                                           ProductCardViewConfig.GET, callback, null, 32);
        w_2.e.c(SpacerHelper.APP_EVENTS, "v7.d", " \n\nCreating Graph Request: \n=============\n%s\n\n ", graphRequest);
        // d() is called only after the request has been passed to w_2.e.c, so that call sees the
        // request before it starts.
        graphRequest.d();
      }
      catch (final JSONException e) {
        // Only JSONException is caught here; any other exception from building or starting the
        // request reaches the caller.
        w_2.e.c(SpacerHelper.APP_EVENTS, "v7.d", " \n\nGraph Request Exception: \n=============\n%s\n\n ", ThrowableFormatter.format(e));
      }
    }
  }

  @Override
  public final boolean test(final Object o) {
    // Returns the inverse of the flag; a null argument throws NullPointerException on unboxing,
    // and a non-Boolean throws ClassCastException.
    return !(Boolean)o;
  }

  @Override
  public final m2_2 a(final Bundle bundle) {
    // Mode 2 decodes with gi_2.c and mode 3 with k6_2.d_2.d, while modes 0, 1 and 4 through 9 all
    // use z4_2.b.
    switch (b) {
      case 2: {
        return gi_2.c(bundle);
      }
      case 3: {
        return k6_2.d_2.d(bundle);
      }
      default: {
        return z4_2.b(bundle);
      }
    }
  }

  @Override
  public final void a(final Object o) {
    ((nh_2.c_2)o).b();
  }

  @Override
  public final Object apply(final Object o) {
    // The argument must be a CampaignImpressionList or the cast throws ClassCastException.
    return ((CampaignImpressionList)o).getAlreadySeenCampaignsList();
  }

  @Override
  public final boolean evaluate(final int n, final int n2, final int n3, final int n4, final int n5) {
    return Id3Decoder.a(n, n2, n3, n4, n5);
  }


  @Override
  public final String extract(final Object o) {
    return FirebaseCommonRegistrar.a((Context)o);
  }
  @Override
  public void invokeCallback(final Invocation invocation) {
    SharedInstances.a(invocation);
  }
}
