package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import s6.k_2;

public class ResourceEncoderRegistry {
  public final List<ResourceEncoderEntry<?>> entries = new ArrayList<>();

  @Nullable
  public synchronized <Z> k_2<Z> getEncoder(@NonNull Class<Z> resourceClass) {
    int size = entries.size();

    for (int i = 0; i < size; i++) {
      ResourceEncoderEntry<?> entry = entries.get(i);

      // For example, an entry for CharSequence matches a request for String.
      if (entry.resourceClass.isAssignableFrom(resourceClass)) {
        return (k_2<Z>) entry.encoder;
      }
    }

    return null;
  }

  public static final class ResourceEncoderEntry<T> {
    // Only returns if the actual passed class is assignable to this class.
    public final Class<T> resourceClass;
    public final k_2<T> encoder;

    public ResourceEncoderEntry(
        @NonNull Class<T> resourceClass,
        @NonNull k_2<T> encoder
    ) {
      this.resourceClass = resourceClass;
      this.encoder       = encoder;
    }
  }
}
