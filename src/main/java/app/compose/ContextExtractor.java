/*
 * Reads the ref field of a holder object found in group data and returns it only when it is a
 * CompositionContext. LayoutTreeBuilder uses this in mapNotNull, so null results drop out.
 */
package app.compose;

import androidx.compose.runtime.CompositionContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Extracts the live CompositionContext from a CompositionContextHolder via reflection
public final class ContextExtractor extends Lambda implements Function1 {
    public static final ContextExtractor instance = new ContextExtractor();

    public ContextExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object contextHolder) {
        try {
            CompositionReflection holder = (CompositionReflection) ComposerHolder.reflectionHolder.getValue();
            if (holder == null) {
                return null;
            }
            // Expects an instance of the holder class; ContextHolderMatcher filters entries to
            // that exact class before this runs.
            Object ref = holder.refField.get(contextHolder);
            if (ref instanceof CompositionContext) {
                return (CompositionContext) ref;
            }
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows reflection exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
