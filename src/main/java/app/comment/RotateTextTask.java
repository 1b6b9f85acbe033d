package app.comment;

import com.android.zero.customview.views.BottomCreationView;

/**
 * Task for rotating texts inside the {@link BottomCreationView}.
 */
public final class RotateTextTask implements Runnable {
    public final BottomCreationView view;
    public final CharSequence[] texts;
    public final int count;

    /**
     * Creates the task.
     *
     * @param view    parent {@link BottomCreationView}
     * @param texts   list of texts shown by the {@link BottomCreationView}
     * @param count   total number of elements in the list
     */
    public RotateTextTask(
            final BottomCreationView view,
            final CharSequence[] texts,
            final int count) {
        this.view = view;
        this.texts = texts;
        this.count = count;
    }

    /**
     * Shows the text at view.textIndex, then advances the index with wraparound; with count 3 the
     * index goes 0, 1, 2, 0. count must be positive (zero throws ArithmeticException) and at most
     * texts.length.
     */
    @Override
    public void run() {
        final BottomCreationView view = this.view;
        final CharSequence[] list = this.texts;
        int count = this.count;
        CharSequence s = list[view.textIndex];
        view.animateText(s);
        view.textIndex = (view.textIndex + 1) % count;
    }
}
