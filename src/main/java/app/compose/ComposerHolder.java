package app.compose;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

// Lazily created reflection helper shared by the layout tree code.
public final class ComposerHolder {
    /**
     * Holds null when reflection setup failed. Every reader checks for null.
     */
    public static final Lazy reflectionHolder = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ComposerHolderInitializer.instance);
}
