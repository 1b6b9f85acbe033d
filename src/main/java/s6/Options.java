/*
 * Maps Option keys to values and exposes them as a cache Key. The digest walks the stored entries
 * in map index order. For each entry it calls the option's updater with the option's key bytes and
 * the stored value. Equality and hash code come from the map, so two Options with the same entries
 * are equal.
 */
package s6;

import com.bumptech.glide.load.Key;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final ArrayMap<Option<?>, Object> values = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // containsKey is used rather than a null check, so a value stored as null returns null
        // instead of the option's default.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.defaultValue;
    }

    public void putAll(@NonNull Options options) {
        // Entries whose options have equal key strings overwrite the values already held.
        this.values.putAll((SimpleArrayMap<? extends Option<?>, ?>) options.values);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only stored entries feed the digest; an option that falls back to its default
        // contributes nothing.
        for (int i = 0; i < this.values.size(); i++) {
            Option option = this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.CacheKeyUpdater cacheKeyUpdater = option.cacheKeyUpdater;
            // Key bytes are computed lazily and cached on the option
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            cacheKeyUpdater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
