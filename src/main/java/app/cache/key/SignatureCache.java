/*
 * Holds one process-wide concurrent map from string to Glide key; being a ConcurrentHashMap, it
 * rejects null keys and null values.
 */
package app.cache.key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class SignatureCache {

    public static final ConcurrentMap<String, Key> signatures =
            new ConcurrentHashMap<>();
}
