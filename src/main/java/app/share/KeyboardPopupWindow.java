/*
 * Measures the on-screen keyboard height by showing a zero-width, full-height popup that resizes
 * with the soft input, and reports that height together with the current orientation to a
 * KeyboardListener. The constructor records the screen height and the activity's content view.
 * showPopup then shows the popup on that view and attaches layoutListener to the popup's anchor
 * view. On each layout pass the listener compares the anchor's visible frame bottom with the
 * bottom last seen at full screen height, and passes the difference through notifyKeyboardChanged.
 */
package app.share;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class KeyboardPopupWindow extends PopupWindow {

    public KeyboardListener callback;

    public interface KeyboardListener {
        void onKeyboardChanged(int keyboardHeight, int orientation);
    }

    public Activity activity;
    public View parentView;

    public View anchorView;
    /**
     * Until a frame reaching screenHeight has been seen this stays 0, so any height computed
     * before then is the negative of the frame bottom.
     */
    public int keyboardBottom;

    public int screenHeight;

    public KeyboardPopupWindow(Activity context, KeyboardListener keyboardCallback) {
        super(context);
        this.activity = context;
        this.callback = keyboardCallback;
        anchorView = new View(context);
        setContentView(anchorView);
        // ADJUST_RESIZE lets the popup's window shrink when the keyboard opens, and the visible
        // frame measurement in layoutListener depends on that.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = context.getWindowManager();
        manager.getDefaultDisplay().getMetrics(metrics);

        screenHeight = metrics.heightPixels;
        parentView = activity.findViewById(android.R.id.content);
        // A width of 0 keeps the popup from covering content, while MATCH_PARENT height lets its
        // frame follow the space the keyboard leaves.
        setWidth(0);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if(anchorView == null) {
                return;
            }

            Rect rect = new Rect();

            anchorView.getWindowVisibleDisplayFrame(rect);

            int orientation = activity.getResources().getConfiguration().orientation;

            // a frame reaching the screen height is taken as the bottom without keyboard
            if (rect.bottom >= screenHeight) {
                keyboardBottom = rect.bottom;
            }

            // For example, with keyboardBottom 2000 and a frame bottom of 1200, the height is 800;
            // when the frame returns to 2000 the height is 0. Every branch below reports the same
            // height and orientation.
            int keyboardHeight = keyboardBottom - rect.bottom;
            if (keyboardHeight == 0) {
                notifyKeyboardChanged(keyboardHeight, orientation);
            } else {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    notifyKeyboardChanged(keyboardHeight,orientation);
                } else {
                    notifyKeyboardChanged(keyboardHeight, orientation);
                }
            }
        }
    };

    /**
     * Does nothing when no listener is set.
     */
    public final void notifyKeyboardChanged(int keyboardHeight, int orientation) {
        if (callback != null) {
            callback.onKeyboardChanged(keyboardHeight, orientation);
        }
    }

    public void showPopup() {
        // The popup can only be shown once the content view has a window token, so calling this
        // before the window is attached does nothing. While the popup is showing, repeated calls
        // do not add the layout listener again.
        if (!isShowing() && parentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
}
