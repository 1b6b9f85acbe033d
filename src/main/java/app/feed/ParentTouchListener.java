/*
 * Shared singleton touch listener that re-allows touch interception by the view's parent, when
 * both exist, on every event. It returns false so normal handling continues.
 */
package app.feed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class ParentTouchListener implements View.OnTouchListener {
    public static final ParentTouchListener INSTANCE = new ParentTouchListener();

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
