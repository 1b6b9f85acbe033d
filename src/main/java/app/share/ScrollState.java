/*
 * Holds the drag state shared with TextScrollMovement: a static flag telling whether the current
 * gesture has scrolled the text, and DragSpan, the per-gesture touch record.
 */
package app.share;

import android.text.NoCopySpan;

public class ScrollState {

    public static Boolean wasScrolled = false;

    static public class DragSpan implements NoCopySpan {

        public float startX;
        public float startY;
        public boolean exceededSlop;
        public boolean handled;

        public DragSpan(float x, float y, int scrollX, int scrollY) {
            this.startX = x;
            this.startY = y;
        }
    }
}
