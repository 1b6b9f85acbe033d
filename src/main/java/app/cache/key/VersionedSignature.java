/*
 * Builds a Glide key from an inner key plus an int version, so that the same inner key with a
 * different version gives a different, unequal key and a different disk-cache digest.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

/**
 * A {@link Key} that combines another key with an int version.
 */
public final class VersionedSignature implements Key {

    public final Key key;

    public final int version;

    public VersionedSignature(int version, Key key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // The version goes in after the inner key's bytes as four big-endian bytes, e.g. version 3
        // adds 00 00 00 03; a null inner key throws here and in equals.
        messageDigest.update(ByteBuffer.allocate(4).putInt(version).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VersionedSignature) {
            VersionedSignature other = (VersionedSignature) o;
            return this.version == other.version && this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, version);
    }
}
