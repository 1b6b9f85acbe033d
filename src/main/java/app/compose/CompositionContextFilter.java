/*
 * Turns one CompositionContext into the sequence of composers it holds, read through
 * CompositionReflection; LayoutTreeBuilder flat-maps contexts through this. A context that is not
 * the reflected implementation class, or whose field is not an Iterable, yields an empty sequence.
 */
package app.compose;

import androidx.compose.runtime.CompositionContext;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Extracts the composers list from a CompositionContext and wraps it as a sequence
public final class CompositionContextFilter extends Lambda implements Function1 {
    public static final CompositionContextFilter instance = new CompositionContextFilter();

    public CompositionContextFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            CompositionContext it = (CompositionContext) obj;
            Intrinsics.checkNotNullParameter(it, "it");
            CompositionReflection reflection = (CompositionReflection) ComposerHolder.reflectionHolder.getValue();
            Iterable composers = CollectionsKt.emptyList();
            if (reflection != null && reflection.contextClass.isInstance(it)) {
                Object field = reflection.composersField.get(it);
                // The field is read as a raw Iterable; SubcomposeNameMapper later casts its
                // elements to Composer.
                if (field instanceof Iterable) {
                    composers = (Iterable) field;
                }
            }
            return CollectionsKt.asSequence(composers);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows reflection exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // reflection exceptions pass out of invoke unwrapped.
        throw (T) thrown;
    }
}
