package app.registry;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import o7.k_2;

/**
 * Same shape as LoadPathCache: an unsynchronized ArrayMap plus an atomic key slot.
 */
public class ListCache {
  public final AtomicReference<k_2> currentKey = new AtomicReference<>();

  public final ArrayMap<k_2, List<Class<?>>> cache = new ArrayMap<>();
}
