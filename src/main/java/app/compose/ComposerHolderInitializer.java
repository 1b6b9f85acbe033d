/*
 * Supplies the value for ComposerHolder.reflectionHolder. Any throwable while building
 * CompositionReflection, such as a missing class or field, is swallowed; callers then see null and
 * skip reflection.
 */
package app.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Initializes CompositionReflection, returns null if reflection is unavailable
public final class ComposerHolderInitializer extends Lambda implements Function0 {
    public static final ComposerHolderInitializer instance = new ComposerHolderInitializer();

    public ComposerHolderInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            return new CompositionReflection();
        } catch (Throwable th) {
            return null;
        }
    }
}
