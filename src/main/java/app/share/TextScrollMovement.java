/*
 * Drives a TextView's scrolling from touch drags and pointer scroll events, and reports the drag's
 * progress to a SheetActions delegate. A touch-down stores a DragSpan in the text. Moves past the
 * touch slop scroll the view, clamped to the layout, and call onDismiss whenever the position
 * changes, or onClose or onOpen when it doesn't. Touch-up calls onRetry if nothing scrolled since
 * the down. ScrollState.wasScrolled is static, so every instance shares it. Key events are
 * inspected but never consumed, and the line and extent helpers bound the scroll-wheel handling.
 */
package app.share;

import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.MetaKeyKeyListener;
import android.text.method.MovementMethod;
import android.text.method.Touch;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import app.feed.listeners.SheetActions;
import app.share.ScrollState.DragSpan;

public class TextScrollMovement implements MovementMethod {

    /**
     * May be null; every call to it in onTouchEvent is guarded.
     */
    public SheetActions delegate = null;

    public TextScrollMovement(SheetActions scrollActions) {
        this.delegate = scrollActions;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    /**
     * Maps the scroll offset plus the height inside the padding to a layout line, giving the line
     * at the bottom edge of the visible area. Needs the widget to have a layout.
     */
    public final int getBottomLine(TextView widget) {
        Layout layout = widget.getLayout();

        final int scrollY = widget.getScrollY();

        return layout.getLineForVertical(scrollY + getVisibleHeight(widget));
    }

    /**
     * Rounds the font spacing up, e.g. 18.2 px gives 19; onGenericMotionEvent uses this as the
     * horizontal distance per wheel notch.
     */
    public final int getFontLineHeight(TextView widget) {
        Paint paint = widget.getPaint();

        float fSpacing = paint.getFontSpacing();

        return (int) Math.ceil(fSpacing);
    }

    /**
     * Height inside the total top and bottom padding; e.g. a 500 px view with 20 + 30 padding
     * gives 450.
     */
    public final int getVisibleHeight(TextView widget) {
        return widget.getHeight() - widget.getTotalPaddingTop()
                - widget.getTotalPaddingBottom();
    }

    public final int getVisibleWidth(TextView widget) {
        return widget.getWidth() - widget.getTotalPaddingLeft()
                - widget.getTotalPaddingRight();
    }

    /**
     * Smallest floored line start among the lines from getTopLine to getBottomLine, used as the
     * lower bound for leftward wheel scrolling. An empty range gives 0.
     */
    public final int getMinVisibleLineLeft(TextView widget) {
        Layout layout = widget.getLayout();

        int topLine = getTopLine(widget);
        int bottomLine = getBottomLine(widget);

        if (topLine > bottomLine) {
            return 0;
        }

        // Starting at Integer.MAX_VALUE guarantees the first line replaces it.
        int minVisibleLineLeft = Integer.MAX_VALUE;

        for (int i = topLine; i <= bottomLine; i++) {
            int lineLeft = (int)Math.floor(layout.getLineLeft(i));

            if (lineLeft < minVisibleLineLeft) {
                minVisibleLineLeft = lineLeft;
            }
        }

        return minVisibleLineLeft;
    }

    /**
     * Largest ceilinged line end among the visible lines. Minus the visible width, this gives the
     * upper bound for rightward wheel scrolling. An empty range gives 0.
     */
    public final int getMaxVisibleLineRight(TextView widget) {
        Layout layout = widget.getLayout();

        int topLine = getTopLine(widget);
        int bottomLine = getBottomLine(widget);

        if (topLine > bottomLine) {
            return 0;
        }

        int maxVisibleLineRight = Integer.MIN_VALUE;

        for (int i = topLine; i <= bottomLine; i++) {
            int lineRight = (int)Math.ceil(layout.getLineRight(i));

            if (lineRight > maxVisibleLineRight) {
                maxVisibleLineRight = lineRight;
            }
        }

        return maxVisibleLineRight;
    }

    public final int getTopLine(TextView widget) {
        return widget.getLayout().getLineForVertical(widget.getScrollY());
    }

    // Only inspects the meta state; key presses are never consumed.
    public boolean applyKeyMetaState(TextView widget,
                              Spannable buffer, int keyCode, int state,
                              KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (KeyEvent.metaStateHasNoModifiers(state))
                    return false;

                if (KeyEvent.metaStateHasModifiers(state,
                        KeyEvent.META_ALT_ON))
                    return false;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (KeyEvent.metaStateHasNoModifiers(state))
                    return false;

                if (
                        KeyEvent.metaStateHasModifiers(state,
                                KeyEvent.META_ALT_ON))
                    return false;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (KeyEvent.metaStateHasNoModifiers(state))
                    return false;

                if (KeyEvent.metaStateHasModifiers(state,
                        KeyEvent.META_CTRL_ON))
                    return false;

                if (KeyEvent.metaStateHasModifiers(state,
                        KeyEvent.META_ALT_ON))
                    return false;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (KeyEvent.metaStateHasNoModifiers(state))
                    return false;

                if (KeyEvent.metaStateHasModifiers(state,
                        KeyEvent.META_CTRL_ON))
                    return false;

                if (KeyEvent.metaStateHasModifiers(state,
                        KeyEvent.META_ALT_ON))
                    return false;
                break;
            case KeyEvent.KEYCODE_PAGE_UP:
                if (KeyEvent.metaStateHasNoModifiers(state))
                    return false;

                if (KeyEvent.metaStateHasModifiers(state,
                        KeyEvent.META_ALT_ON))
                    return false;
                break;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                if (KeyEvent.metaStateHasNoModifiers(state))
                    return false;

                if (KeyEvent.metaStateHasModifiers(state,
                        KeyEvent.META_ALT_ON))
                    return false;
                break;
            case KeyEvent.KEYCODE_MOVE_HOME:
                if (KeyEvent.metaStateHasNoModifiers(state))
                    return false;

                if (KeyEvent.metaStateHasModifiers(state,
                        KeyEvent.META_CTRL_ON))
                    return false;
                break;
            case KeyEvent.KEYCODE_MOVE_END:
                if (KeyEvent.metaStateHasNoModifiers(state))
                    return false;

                if (KeyEvent.metaStateHasModifiers(state, KeyEvent.META_CTRL_ON))
                    return false;
                break;
        }

        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
    }

    /**
     * Focus arriving forward scrolls to the first line's top. Focus arriving backward scrolls so
     * the bottom of the last line meets the bottom of the area inside the padding. E.g. with a
     * last-line bottom of 1200, a view height of 500 and padding of 50, scrollY becomes 750.
     */
    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        Layout layout = view.getLayout();

        if (layout != null && (dir & View.FOCUS_FORWARD) != 0) {
            view.scrollTo(view.getScrollX(), layout.getLineTop(0));
        }

        if (layout != null && (dir & View.FOCUS_BACKWARD) != 0) {
            int padding = view.getTotalPaddingTop() +
                    view.getTotalPaddingBottom();
            int line = layout.getLineCount() - 1;

            view.scrollTo(view.getScrollX(), layout.getLineTop(line + 1) -
                    (view.getHeight() - padding));
        }
    }

    /**
     * Strips the Alt and Sym locks and Shift from the meta state before passing it to
     * applyKeyMetaState, then returns false so this method never reports the key as handled.
     */
    @Override
    public boolean onKeyDown(TextView widget, Spannable buffer, int keyCode,
                             KeyEvent event) {
        applyKeyMetaState(widget, buffer, keyCode,
                KeyEvent.normalizeMetaState(MetaKeyKeyListener.getMetaState(buffer, event) & ~(
                        MetaKeyKeyListener.META_ALT_LOCKED | MetaKeyKeyListener.META_SYM_LOCKED)) &
                        ~KeyEvent.META_SHIFT_MASK, event);
        return false;
    }

    @Override
    public boolean onKeyOther(TextView widget, Spannable buffer,
                              KeyEvent event) {
        int meta =
                KeyEvent.normalizeMetaState(MetaKeyKeyListener.getMetaState(buffer, event) & ~(
                        MetaKeyKeyListener.META_ALT_LOCKED | MetaKeyKeyListener.META_SYM_LOCKED)) &
                        ~KeyEvent.META_SHIFT_MASK;

        int code = event.getKeyCode();
        // Only repeated ACTION_MULTIPLE events with a known key code are passed on.
        if (code != KeyEvent.KEYCODE_UNKNOWN &&
                event.getAction() == KeyEvent.ACTION_MULTIPLE &&
                event.getRepeatCount() > 0) {
            applyKeyMetaState(widget, buffer, code, meta, event);
        }

        return false;
    }

    @Override
    public boolean onKeyUp(TextView widget, Spannable buffer,
                           int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onTrackballEvent(TextView widget, Spannable text,
                                    MotionEvent event) {
        return false;
    }

    /**
     * Handles pointer-class ACTION_SCROLL events such as mouse wheels. Non-pointer sources and
     * other actions return false.
     */
    @Override
    public boolean onGenericMotionEvent(TextView widget, Spannable text,
                                        MotionEvent event) {

        boolean scrolled = false;

        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_SCROLL:
                    float hscroll;
                    float vscroll;
                    // With Shift held, the vertical wheel axis scrolls horizontally and vertical
                    // scrolling is dropped. Otherwise the vertical axis is negated, so a positive
                    // AXIS_VSCROLL gives a negative vscroll, which scrolls toward the top.
                    if ((event.getMetaState() & KeyEvent.META_SHIFT_ON) != 0) {
                        hscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                        vscroll = 0;
                    } else {
                        vscroll = -event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                        hscroll = event.getAxisValue(MotionEvent.AXIS_HSCROLL);
                    }

                    // Each notch moves one font line height to the left, e.g. 2 notches at 19 px
                    // move 38 px, and the move stops at the leftmost visible line start. Nothing
                    // moves if the view is already there.
                    if (hscroll < 0) {
                        int scrollAmount = (int) Math.ceil(-hscroll);
                        int minScrollX = getMinVisibleLineLeft(widget);
                        int oldScrollX = widget.getScrollX();

                        if (oldScrollX > minScrollX) {
                            widget.scrollTo(
                                    Math.max(
                                            oldScrollX - getFontLineHeight(widget) * scrollAmount,
                                            minScrollX),
                                    widget.getScrollY()
                            );
                            scrolled |= true;
                        } else {
                            scrolled |= false;
                        }
                    } else if (hscroll > 0) {
                        // The maximum is the widest visible line end minus the visible width, e.g.
                        // 800 - 600 gives 200. Notches move right by font line heights up to that
                        // bound.
                        int scrollAmount = (int) Math.ceil(hscroll);
                        int maxScrollX =
                                getMaxVisibleLineRight(widget) - getVisibleWidth(widget);
                        int oldScrollX = widget.getScrollX();

                        if (oldScrollX < maxScrollX) {
                            widget.scrollTo(
                                    Math.min(
                                            oldScrollX + getFontLineHeight(widget) * scrollAmount,
                                            maxScrollX),
                                    widget.getScrollY()
                            );
                            scrolled |= true;
                        } else {
                            scrolled |= false;
                        }

                    } else {
                        scrolled |= false;
                    }

                    if (vscroll < 0) {
                        int scrollAmount = (int) Math.ceil(-vscroll);
                        Layout layout = widget.getLayout();
                        int top = widget.getScrollY();
                        int line = layout.getLineForVertical(top);

                        if (layout.getLineTop(line) == top) {
                            line--;
                        }

                        if (line >= 0) {
                            Touch.scrollTo(widget, layout, widget.getScrollX(),
                                    layout.getLineTop(Math.max(
                                            line - scrollAmount + 1, 0)));
                            scrolled |= true;
                        } else {
                            scrolled |= false;
                        }

                        Log.d("onTouchEvent: scrollUp", scrolled + "");
                    } else if (vscroll > 0) {
                        int scrollAmount = (int) Math.ceil(vscroll);
                        Layout layout = widget.getLayout();
                        int height = getVisibleHeight(widget);
                        int top = widget.getScrollY();
                        int bottom = top + height;
                        int line = layout.getLineForVertical(bottom);

                        if (layout.getLineTop(line + 1) < bottom + 1) {
                            line++;
                        }

                        int bottomLine = layout.getLineCount() - 1;
                        if (line <= bottomLine) {
                            Touch.scrollTo(
                                    widget,
                                    layout,
                                    widget.getScrollX(),
                                    layout.getLineTop(Math.min(line + scrollAmount - 1, bottomLine) + 1) -
                                            height
                            );
                            scrolled |= true;
                        } else {
                            scrolled |= false;
                        }

                        Log.d("onTouchEvent: scrollDo", scrolled + "");
                    } else {
                        scrolled |= false;
                    }
                // ACTION_SCROLL falls through to here, so both paths return scrolled; for any
                // other action it is still false.
                default:
                    return scrolled;
            }
        }

        return scrolled;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable text,
                                MotionEvent event) {

        SheetActions scrollActions = this.delegate;
        Boolean wasScrolled = ScrollState.wasScrolled;

        DragSpan[] ds;
        boolean result = false;

        switch (event.getActionMasked()) {
            // Resets the shared flag for the new gesture, removes any DragSpan left from an
            // earlier gesture, and attaches one new zero-length span at offset 0 holding the down
            // position. Returns true to report the event handled.
            case MotionEvent.ACTION_DOWN:
                ScrollState.wasScrolled = false;

                // remove any old events
                final long now = System.currentTimeMillis();
                ds = text.getSpans(0, text.length(), DragSpan.class);
                for (int i = 0; i < ds.length; i++)
                    text.removeSpan(ds[i]);

                // a new span per gesture
                text.setSpan(
                        new DragSpan(
                                event.getX(), event.getY(),
                                widget.getScrollX(), widget.getScrollY()
                        ),
                        0, 0,
                        Spannable.SPAN_POINT_POINT
                );
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first DragSpan is read; ACTION_DOWN leaves exactly one in the text.
                ds = text.getSpans(0, text.length(), DragSpan.class);

                if (ds.length > 0) {
                    /**
                     * A movement beyond the touch slop is no longer a tap
                     */
                    if (!ds[0].exceededSlop) {
                        // Until the slop is exceeded, startX and startY still hold the down
                        // position, so the distance is measured from there. E.g. with a 24 px slop
                        // a 10 px move is ignored and a 30 px move starts scrolling.
                        ViewConfiguration viewConfiguration =
                                ViewConfiguration.get(widget.getContext());
                        int touchSlop = viewConfiguration.getScaledTouchSlop();
                        float dx = Math.abs(event.getX() - ds[0].startX);
                        float dy = Math.abs(event.getY() - ds[0].startY);

                        if (dx >= touchSlop || dy >= touchSlop) {
                            ds[0].exceededSlop = true;
                        }
                    }

                    if (!ds[0].exceededSlop) {
                        break;
                    }

                    // Marks the gesture as a drag, which decides the ACTION_UP result.
                    ds[0].handled = true;

                    float dx, dy;

                    // Without Shift in the event or either meta bit tested in the text, the offset
                    // is start minus current, so content follows the finger: dragging up raises
                    // scrollY. The other branch reverses the direction.
                    if (!(( (event.getMetaState() & KeyEvent.META_SHIFT_ON) != 0
                    ) ||  (
                            MetaKeyKeyListener.getMetaState(text,
                                    MetaKeyKeyListener.META_SHIFT_ON) == 1
                    ) || (
                            MetaKeyKeyListener.getMetaState(text,
                                    2048)
                                    != 0)
                            )
                    ) {
                        dx = ds[0].startX - event.getX();
                        dy = ds[0].startY - event.getY();
                    } else {
                        // Natural drag scrolling
                        dx = event.getX() - ds[0].startX;
                        dy = event.getY() - ds[0].startY;
                    }

                    // Moving the start to the current point makes each move scroll by the change
                    // since the previous move, not since the down.
                    ds[0].startX = event.getX();
                    ds[0].startY = event.getY();

                    result = true;

                    int scrollX = widget.getScrollX() + (int)dx;
                    int scrollY = widget.getScrollY() + (int)dy;

                    final int vpadding =
                            widget.getTotalPaddingTop() +
                                    widget.getTotalPaddingBottom();

                    Layout layout = widget.getLayout();
                    int minY = 0;
                    // maxY is the layout height minus the visible height; e.g. a 2000 px layout in
                    // a 500 px view with 50 px padding gives 1550, so scrollY is clamped to
                    // 0..1550. Text shorter than the view makes maxY negative, and the outer max
                    // then gives 0.
                    int maxY = layout.getHeight() - (widget.getHeight() - vpadding);

                    scrollY = Math.max(Math.min(scrollY, maxY), minY);

                    int oldX = widget.getScrollX();
                    int oldY = widget.getScrollY();

                    // scrolling in x axis

                    int paddingLeft = widget.getTotalPaddingLeft();
                    int paddingRight = widget.getTotalPaddingRight();
                    int width = widget.getWidth();
                    int innerWidth = width - paddingLeft - paddingRight;
                    // hHorizontal stays 0, so max equals innerWidth, the alignment branch is not
                    // taken, and the clamp sets scrollX to 0; drags therefore scroll only
                    // vertically.
                    int hHorizontal = 0;

                    int line = layout.getLineForVertical(scrollY);

                    Layout.Alignment alignment =
                            layout.getParagraphAlignment(line);
                    int dir = layout.getParagraphDirection(line);
                    hHorizontal += 0;

                    int max = innerWidth + hHorizontal;

                    if (max < innerWidth) {
                        if (alignment == Layout.Alignment.ALIGN_CENTER) {
                            scrollX = -(innerWidth - max) / 2;
                        } else if (
                                (dir > 0 &&
                                        alignment == Layout.Alignment.ALIGN_OPPOSITE
                                ) ||
                                        (dir < 0 &&
                                        alignment == Layout.Alignment.ALIGN_NORMAL
                                        ) ||
                                (alignment == Layout.Alignment.ALIGN_NORMAL)) {
                            scrollX = -(innerWidth - max);
                        } else {
                            /*
                             * align left
                             */
                            scrollX = 0;
                        }
                    } else {
                        scrollX = Math.max(Math.min(scrollX, max - innerWidth), 0);
                    }

                    widget.scrollTo(scrollX, scrollY);

                    // Any change of position counts as a scroll. It cancels the long press, sets
                    // the shared flag and calls onDismiss on every such move, not just once per
                    // gesture.
                    if (
                            oldX != widget.getScrollX() ||
                            oldY != widget.getScrollY()
                    ) {
                        widget.cancelLongPress();
                        ScrollState.wasScrolled = true;

                        // Now dismissing the sheet

                        if (scrollActions != null) {
                            scrollActions.onDismiss();
                        }
                    } else {
                        // user scroll stopped
                        if (scrollActions != null) {
                            if (!ScrollState.wasScrolled) {
                                scrollActions.onClose();
                            } else {
                                scrollActions.onOpen();
                            }
                        }
                        result = false;
                    }


                }
                break;
            case MotionEvent.ACTION_UP:
                // no scroll happened since ACTION_DOWN
                if (!ScrollState.wasScrolled && scrollActions != null)
                    scrollActions.onRetry();

                // The spans are removed here. The result is true only if the span had passed the
                // slop, so a tap returns false.
                ds = text.getSpans(0, text.length(), DragSpan.class);

                for (int i = 0; i < ds.length; i++)
                    text.removeSpan(ds[i]);

                result = (ds.length > 0 && ds[0].handled);

                break;
            // The DragSpan stays in the text after a cancel; the next ACTION_DOWN removes it.
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        return result;
    }
}
