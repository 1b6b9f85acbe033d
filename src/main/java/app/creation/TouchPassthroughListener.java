package app.creation;

import android.view.MotionEvent;
import android.view.View;


public final class TouchPassthroughListener implements View.OnTouchListener {
    public static final TouchPassthroughListener BLOCK_PARENT_INTERCEPT = new TouchPassthroughListener(0);
    public static final TouchPassthroughListener SEARCH_VIEW = new TouchPassthroughListener(1);
    public final int id;

    public TouchPassthroughListener(int id) {
        this.id = id;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any id other than 0 is SearchView's root-view handler, which consumes every touch so it
        // never reaches the views behind the search view.
        if (this.id != 0) {
            return true;
        }
        // The parent may not intercept the gesture until the finger is lifted.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event to the view itself.
        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
