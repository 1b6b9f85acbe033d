/*
 * Connects an extractor factory, a flag callback and a frame predicate to static helpers, with one
 * shared instance per mode in c, d, f and g. Only b(boolean) reads the mode: on true, mode 2 sets
 * c_2.n, and any other mode calls f0_2.L(b_2.d) unless ExceptionGuard reports AppConfigCache
 * disabled.
 */
package androidx.media3.extractor.mp3;

import android.net.Uri;

import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.applovin.impl.i8_2;
import com.applovin.impl.kf_2;
import com.applovin.impl.m8_2;
import com.applovin.impl.mw;
import com.facebook.appevents.b_2;
import com.facebook.c_2;
import com.facebook.internal.f0_2;
import com.facebook.internal.m_2;

import config.AppConfigCache;

import guard.ExceptionGuard;

import java.util.Map;

/**
 * Implements several callbacks; {@link #b(boolean)} dispatches on the mode.
 */
public final class a_2 implements Id3Decoder.FramePredicate, m8_2, m_2.a_2 {

  public static final a_2 c = new a_2(0);
  public static final a_2 d = new a_2(1);
  public static final a_2 f = new a_2(2);
  public static final a_2 g = new a_2(3);

  public final int b;

  public a_2(int mode) {
    this.b = mode;
  }

  @Override
  public final i8_2[] a() {
    return kf_2.h();
  }

  @Override
  public final i8_2[] a(Uri uri, Map map) {
    return mw.a(this, uri, map);
  }

  @Override
  public void b(boolean z) {
    switch (b) {
      case 2: {
        // Reading the instance initializes its class.
        c_2 instance = c_2.a;
        if (z) {
          // False leaves c_2.n as it was, so this method can set the flag but never clears it.
          c_2.n = true;
        }
        return;
      }
      default:
        if (z) {
          AppConfigCache appConfigCache = AppConfigCache.INSTANCE;
          if (!ExceptionGuard.isDisabled(AppConfigCache.class)) {
            try {
              f0_2.L(b_2.d);
            } catch (Throwable th) {
              // Any throwable from f0_2.L goes to the guard instead of reaching the caller.
              ExceptionGuard.handleThrowable(th, AppConfigCache.class);
            }
          }
        }
        return;
    }
  }

  @Override
  public final boolean evaluate(int n, int n2, int n3, int n4, int n5) {
    return Mp3Extractor.b(n, n2, n3, n4, n5);
  }
}
