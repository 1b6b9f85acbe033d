/*
 * Holds a class-list cache keyed by MultiClassKey, plus an atomic reference slot for a key; it has
 * no methods of its own.
 */
package app.registry;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class ListCache {
  public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();

  public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();
}
