/*
 * Singleton touch listener that consumes touches reported outside the view's window. It turns
 * every other event into a performClick call, including each down, move and up, so one tap can
 * click more than once.
 */
package app.home2;

public final class TouchListener implements android.view.View.OnTouchListener {
    public static final app.home2.TouchListener INSTANCE = new app.home2.TouchListener();

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        // Return true if ACTION_OUTSIDE, otherwise perform click
        boolean isOutside = motionEvent.getAction() == android.view.MotionEvent.ACTION_OUTSIDE;
        return isOutside ? true : view.performClick();
    }
}
