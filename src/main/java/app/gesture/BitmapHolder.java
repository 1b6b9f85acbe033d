/*
 * Immutable pairing of a bitmap with an integer index, both fixed at construction.
 */
package app.gesture;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public final Bitmap bitmap;
    public final int index;

    public BitmapHolder(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }
}
