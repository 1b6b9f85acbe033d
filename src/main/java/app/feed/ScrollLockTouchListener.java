/*
 * Shared singleton touch listener that lets the touched view's parent intercept touches again when
 * a parent exists. It returns false so the event keeps flowing.
 */
package app.feed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class ScrollLockTouchListener implements View.OnTouchListener {
    public static final ScrollLockTouchListener INSTANCE = new ScrollLockTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        if (v != null) {
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
