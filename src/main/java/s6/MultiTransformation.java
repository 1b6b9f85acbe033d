/*
 * Chains several transformations into one, applying them in the given order so each receives the
 * previous one's output. Equality, hash code and the disk cache key all come from the list of
 * members. Two chains with equal members in the same order are therefore equal and feed the same
 * bytes to the digest.
 */
package s6;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import com.bumptech.glide.load.engine.Resource;

public class MultiTransformation<T> implements Transformation<T>
{
    public final Collection<? extends Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations)
    {
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList wraps the varargs array in a fixed-size list that keeps the given order.
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public boolean equals(Object obj)
    {
        // List equality compares element by element, so the same members in a different order are
        // not equal.
        if ((obj instanceof MultiTransformation))
        {
            Collection other = ((MultiTransformation)obj).transformations;
            return this.transformations.equals(other);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return this.transformations.hashCode();
    }

    @Override
    public @NonNull Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight)
    {
        Iterator iterator = this.transformations.iterator();
        Resource current = resource;
        while (iterator.hasNext())
        {
            // Trace for chain A, B on input r: A returns a, and r is not recycled because it is
            // the input. B returns b, then a is recycled unless b is a, and b is returned.
            Resource transformed = ((Transformation)iterator.next()).transform(context, current, outWidth, outHeight);
            // Recycle intermediate results, but never the caller's input or the new output
            if ((current != null) && (!current.equals(resource)) && (!current.equals(transformed))) {
                current.recycle();
            }
            current = transformed;
        }
        return current;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        for (Transformation<T> transformation : this.transformations) {
            // Each member writes into the same digest in list order, so reordering the members
            // changes the key.
            transformation.updateDiskCacheKey(messageDigest);
        }
    }
}
