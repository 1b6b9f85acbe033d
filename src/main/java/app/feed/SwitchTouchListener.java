/*
 * Touch listener with two shared instances selected by id. DISALLOW (id 0) asks the parent to stop
 * intercepting touches, which keeps a drag with the touched view, and returns false. DELEGATE, or
 * any other id, passes the view and event to ib_2$h.a and returns whatever it returns.
 */
package app.feed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.inmobi.media.ib_2$h;

public final class SwitchTouchListener implements View.OnTouchListener {
    public static final SwitchTouchListener DELEGATE;
    public static final SwitchTouchListener DISALLOW;
    public final int id;

    static {
        DISALLOW = new SwitchTouchListener(0);
        DELEGATE = new SwitchTouchListener(1);
    }

    public SwitchTouchListener(int i) {
        this.id = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        switch (id) {
            case 0:
                if (v != null) {
                    ViewParent parent = v.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                return false;
            default:
                return ib_2$h.a(v, event);
        }
    }
}
