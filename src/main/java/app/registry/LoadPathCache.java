/*
 * Keeps load paths keyed by MultiClassKey, together with an atomic key slot and one shared empty
 * load path. No methods are defined, so callers do the lookups and inserts; ArrayMap itself is not
 * thread-safe.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

public class LoadPathCache {
  /**
   * A placeholder built from Object classes, holding one decode path with no decoders and a unit
   * transcoder; it is a single shared instance that can be compared by identity.
   */
  public static final LoadPath<?, ?, ?> EMPTY_PATH = new LoadPath<>(
      Object.class,
      Object.class,
      Object.class,
      Collections.singletonList(new DecodePath<>(
          Object.class,
          Object.class,
          Object.class,
          Collections.emptyList(),
          new UnitTranscoder<>(),
          null
      )),
      null
  );

  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPathCache = new ArrayMap<>();

  public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();
}
