/*
 * Keeps the image folder, an optional ImageAssetDelegate and a map of LottieImageAsset entries for
 * a Lottie drawable. When the callback is a View, it also keeps that view's application context;
 * otherwise the context is null. putBitmap stores a bitmap on an existing entry under a lock
 * shared by every instance.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.util.Map;

public class ImageAssetManager {
  /**
   * The lock is static, so putBitmap calls on different managers also exclude one another.
   */
  public static final Object lock = new Object();
  @Nullable
  public final Context context;
  public final String imagesFolder;
  @Nullable public ImageAssetDelegate delegate;
  public final Map<String, LottieImageAsset> images;

  public ImageAssetManager(Drawable.Callback callback, String imagesFolder,
      ImageAssetDelegate delegate, Map<String, LottieImageAsset> imageAssets) {
    // Only a non-empty folder that does not already end in '/' gets a '/' appended; an empty, null
    // or '/'-ended folder is kept as given.
    if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
      this.imagesFolder = imagesFolder + '/';
    } else {
      this.imagesFolder = imagesFolder;
    }

    this.images = imageAssets;
    this.delegate = delegate;
    if (!(callback instanceof View)) {
      context = null;
      return;
    }
    context = ((View) callback).getContext().getApplicationContext();
  }

  public final Bitmap putBitmap(String key, @Nullable Bitmap bitmap) {
    synchronized (lock) {
      // The key must already be present in images. An unknown key makes get return null and
      // setBitmap throw NullPointerException.
      images.get(key).setBitmap(bitmap);
      return bitmap;
    }
  }
}
