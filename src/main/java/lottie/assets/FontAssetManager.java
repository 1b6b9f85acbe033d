/*
 * Holds font lookup state for a Lottie drawable. The AssetManager comes from the host view's
 * context; if the callback is not a View, it is left null and a warning is logged.
 */
package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;

import com.airbnb.lottie.utils.Logger;

public class FontAssetManager {
  public final AssetManager assets;

  /**
   * The pair key and both font maps start empty for every instance.
   */
  public final MutablePair<String> fontNames = new MutablePair<>();
  public final Map<MutablePair<String>, Typeface> fontsByKey = new HashMap<>();
  public final Map<String, Typeface> fontsByName = new HashMap<>();
  /**
   * Defaults to ".ttf". The field is public and not final, so callers may change it.
   */
  public String extension = ".ttf";

  public FontAssetManager(Drawable.Callback callback) {
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }

    assets = ((View) callback).getContext().getAssets();
  }
}
