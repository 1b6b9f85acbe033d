/*
 * A file encoder for resources that also reports which encode strategy it uses for given options.
 */
package s6;

import com.bumptech.glide.load.EncodeStrategy;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
