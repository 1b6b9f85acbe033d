/*
 * Wraps any non-null object as a Glide cache key whose equality and hash come from that object and
 * whose disk-cache bytes come from its toString text.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class ObjectSignature implements Key {

    public final Object object;

    public ObjectSignature(@NonNull Object object) {
        Objects.requireNonNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The digest input is the toString text encoded with the Key interface's CHARSET, so the
        // disk key changes whenever that text changes, even while equals still holds.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectSignature) {
            ObjectSignature other = (ObjectSignature) o;
            return this.object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
