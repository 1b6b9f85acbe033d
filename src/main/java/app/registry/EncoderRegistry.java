/*
 * Holds an ordered, mutable list that pairs data classes with file encoders; it has no lookup or
 * locking of its own.
 */
package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
  public final List<EncoderEntry<?>> entries = new ArrayList<>();

  /**
   * A typed pair that keeps a data class and its encoder matched on the same T.
   */
  public static final class EncoderEntry<T> {
    public final Class<T> dataClass;
    public final s6.FileEncoder<T> encoder;

    public EncoderEntry(
        @NonNull Class<T> dataClass,
        @NonNull s6.FileEncoder<T> encoder
    ) {
      this.dataClass = dataClass;
      this.encoder   = encoder;
    }
  }
}
