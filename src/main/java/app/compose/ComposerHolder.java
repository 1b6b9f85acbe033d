package app.compose;

import eh.d_2;
import eh.e_2;
import eh.f_2;

// Lazily created reflection helper shared by the layout tree code.
public final class ComposerHolder {
    /**
     * Holds null when reflection setup failed. Every reader checks for null.
     */
    public static final d_2 reflectionHolder = e_2.a(f_2.PUBLICATION, ComposerHolderInitializer.instance);
}
