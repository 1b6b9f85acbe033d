/*
 * Paints a black background over the whole canvas, then draws a bitmap at the origin, using the
 * bitmap held by capture.BitmapStore when the caller passes none. The single Paint is set up once
 * in the constructor and reused by each draw call.
 */
package app.gesture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class BitmapPainter implements CanvasRenderer.Painter {
    public final Paint paint;

    public BitmapPainter() {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(22.0f);
    }

    /** Fills the canvas with black and draws the given bitmap, or the stored one if none is given. */
    @Override
    public final boolean draw(Canvas canvas, Bitmap bitmap) {
        paint.setColor(-16777216);
        // Clearing the full canvas first means areas the bitmap does not cover stay black rather
        // than keeping earlier content.
        canvas.drawRect(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), paint);
        if (bitmap == null)
            bitmap = capture.BitmapStore.getInstance().bitmap;
        if (bitmap != null) {
            bitmap.getByteCount();
        }
        // A null or recycled bitmap is skipped, since drawing a recycled bitmap makes Canvas
        // throw; the canvas then stays black.
        if (!(bitmap == null || bitmap.isRecycled()))
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);

        return PollItemActions.enabled;
    }
}
