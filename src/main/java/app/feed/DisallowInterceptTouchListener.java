/*
 * Shared, stateless touch listener. On each event it lets the view's parent intercept touches
 * again, skipping a null view or a missing parent. It returns false so the view still handles the
 * event.
 */
package app.feed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class DisallowInterceptTouchListener implements View.OnTouchListener {
    public static final DisallowInterceptTouchListener INSTANCE = new DisallowInterceptTouchListener();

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
