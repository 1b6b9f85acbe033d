/*
 * A Glide cache key that contributes no bytes, so hashing it leaves the digest exactly as it was.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A {@link Key} that adds nothing to the digest.
 */
public final class EmptySignature implements Key {
    /**
     * Because equals is not overridden, instances compare by identity, so callers share this one
     * instance.
     */
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) { }

    @NonNull
    @Override
    public String toString() {
        return "EmptySignature";
    }
}
