package app.registry;

import androidx.collection.ArrayMap;

import g7.g_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import o7.k_2;

import u6.j;
import u6.s_2;

public class LoadPathCache {
  /**
   * Built once per class load, with Object.class for all three types and a single inner entry
   * holding an empty list.
   */
  public static final s_2<?, ?, ?> EMPTY_PATH = new s_2<>(
      Object.class,
      Object.class,
      Object.class,
      Collections.singletonList(new j<>(
          Object.class,
          Object.class,
          Object.class,
          Collections.emptyList(),
          new g_2<>(),
          null
      )),
      null
  );

  /**
   * androidx ArrayMap does no locking of its own, so concurrent use needs outside synchronization.
   */
  public final ArrayMap<k_2, s_2<?, ?, ?>> loadPathCache = new ArrayMap<>();

  public final AtomicReference<k_2> currentKey = new AtomicReference<>();
}
