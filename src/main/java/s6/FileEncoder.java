/*
 * Writes a value of type T to a file using the given options, returning a boolean result.
 */
package s6;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileEncoder<T> {

  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
