/*
 * Maps resource classes to resource encoders in registration order and returns the first encoder
 * whose class accepts the requested type. getEncoder runs under the registry instance's monitor.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import s6.ResourceEncoder;

public class ResourceEncoderRegistry {
  public final List<ResourceEncoderEntry<?>> entries = new ArrayList<>();

  @Nullable
  public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
    int size = entries.size();

    for (int i = 0; i < size; i++) {
      ResourceEncoderEntry<?> entry = entries.get(i);

      // The first match wins, so a broad class registered earlier hides narrower ones after it;
      // e.g. an entry for Object would answer every request.
      if (entry.resourceClass.isAssignableFrom(resourceClass)) {
        return (ResourceEncoder<Z>) entry.encoder;
      }
    }

    // Null means no registered class is equal to the requested class or a supertype of it.
    return null;
  }

  public static final class ResourceEncoderEntry<T> {
    // Only returns if the actual passed class is assignable to this class.
    public final Class<T> resourceClass;
    public final ResourceEncoder<T> encoder;

    public ResourceEncoderEntry(
        @NonNull Class<T> resourceClass,
        @NonNull ResourceEncoder<T> encoder
    ) {
      this.resourceClass = resourceClass;
      this.encoder       = encoder;
    }
  }
}
