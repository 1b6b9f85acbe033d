package s6;

import androidx.annotation.NonNull;

import u6.Resource;

/**
 * A file encoder for resources that also reports which encode strategy applies under the given
 * options.
 */
public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
