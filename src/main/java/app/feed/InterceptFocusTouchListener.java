/*
 * Touch listener with two shared instances chosen by id. DISALLOW (id 0) lets the touched view's
 * parent intercept touches again. FOCUS, or any other id, requests focus for the view when it does
 * not already hold it. Both paths return false, so the event is never consumed here.
 */
package app.feed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class InterceptFocusTouchListener implements View.OnTouchListener {
    public static final InterceptFocusTouchListener DISALLOW;
    public static final InterceptFocusTouchListener FOCUS;
    public final int id;

    static {
        DISALLOW = new InterceptFocusTouchListener(0);
        FOCUS = new InterceptFocusTouchListener(1);
    }

    public InterceptFocusTouchListener(int i) {
        this.id = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        switch (id) {
            case 0:
                if (v != null) {
                    ViewParent parent = v.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            // Any id other than 0 takes the focus path, not just 1.
            default:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                return false;
        }
    }
}
