/*
 * A named, typed setting with a default value and a hook that writes the setting into a cache-key
 * digest. Identity is the key string alone, so two options with the same key are interchangeable
 * as map keys. Options made with of use an updater that writes nothing, so they leave the digest
 * unchanged. Options fills keyBytes lazily and caches it on the option.
 */
package s6;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {
    /**
     * Shared by every option made through of; the cast there works for any T because this updater
     * ignores all its arguments.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new Option.CacheKeyUpdater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {

        }
    };

    public final T defaultValue;
    public final Option.CacheKeyUpdater<T> cacheKeyUpdater;
    public final String key;
    /**
     * volatile so bytes stored by one thread are seen by others; concurrent writers store equal
     * bytes, because they come from the same key.
     */
    public volatile byte[] keyBytes;

    @NonNull
    public static <T> Option<T> of(@NonNull String key, @NonNull T defaultValue) {
        return new Option<>(key, defaultValue, (Option.CacheKeyUpdater<T>) (Option.CacheKeyUpdater<?>) EMPTY_UPDATER);
    }

    public Option(@NonNull String key, @Nullable T defaultValue, @NonNull Option.CacheKeyUpdater<T> cacheKeyUpdater) {
        // A null or empty key throws IllegalArgumentException. A null updater throws
        // NullPointerException with the given message.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.cacheKeyUpdater = Objects.requireNonNull(cacheKeyUpdater, "Argument must not be null");
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            // Only the key is compared; the default value and the updater play no part.
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    public interface CacheKeyUpdater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
