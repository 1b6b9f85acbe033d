/*
 * Groups transcoder entries under string keys. A list beside the map keeps the keys in
 * first-insertion order, so scans visit the groups in a stable order. getOrAddEntries creates a
 * group on first use and returns the live list for the caller to fill. findTranscodeClasses scans
 * every group for entries that handle a given pair of data and resource classes. Both methods lock
 * the registry instance.
 */
package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class TranscoderRegistry {
  /**
   * Keys in insertion order; the HashMap gives no order, so results follow this list.
   */
  public final List<String> keys = new ArrayList<>();

  public final Map<String, List<TranscoderEntry<?, ?>>> entriesByKey = new HashMap<>();

  @NonNull
  public final synchronized List<TranscoderEntry<?, ?>> getOrAddEntries(@NonNull String transcodedClass) {
    // contains is a linear scan, so each call grows with the number of keys; a repeated key is
    // never listed twice.
    if (!keys.contains(transcodedClass)) {
      keys.add(transcodedClass);
    }

    List<TranscoderEntry<?, ?>> entries = entriesByKey.get(transcodedClass);
    if (entries == null) {
      entries = new ArrayList<>();
      entriesByKey.put(transcodedClass, entries);
    }

    // The stored list itself is returned, so the caller's adds go straight into the registry.
    return entries;
  }

  @NonNull
  public synchronized <T, R> List<Class<R>> findTranscodeClasses(@NonNull Class<T> dataClass,
                                                                 @NonNull Class<R> resourceClass) {
    List<Class<R>> result = new ArrayList<>();

    for (String key : keys) {
      List<TranscoderEntry<?, ?>> entries = entriesByKey.get(key);
      if (entries == null) {
        continue;
      }

      for (TranscoderEntry<?, ?> entry : entries) {
        // Repeats are skipped by equality, so two entries with the same resource class yield it
        // once, at the position of its first match.
        if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
          result.add((Class<R>) entry.resourceClass);
        }
      }
    }

    return result;
  }

  public static class TranscoderEntry<T, R> {
    public final Class<T> dataClass;
    public final Class<R> resourceClass;
    public final ResourceTranscoder<T, R> transcoder;

    public TranscoderEntry(
        @NonNull Class<T> dataClass,
        @NonNull Class<R> resourceClass,
        ResourceTranscoder<T, R> transcoder
    ) {
      this.dataClass     = dataClass;
      this.resourceClass = resourceClass;
      this.transcoder    = transcoder;
    }

    /**
     * Matches when the requested data class is this entry's data class or a subtype of it, and
     * this entry's resource class is the requested one or a subtype of it. E.g. an entry from
     * Object to String handles a request from FileInputStream to CharSequence.
     */
    public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
