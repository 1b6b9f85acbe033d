/*
 * Transforms a resource for a target width and height; as a Key it also writes into disk cache
 * keys.
 */
package s6;

import com.bumptech.glide.load.Key;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {
  @SuppressWarnings("unchecked")
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int x, int y);
}
