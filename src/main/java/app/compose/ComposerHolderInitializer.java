package app.compose;

import qh.a_2;
import rh.o_2;

// Initializes CompositionReflection, returns null if reflection is unavailable
public final class ComposerHolderInitializer extends o_2 implements a_2 {
    public static final ComposerHolderInitializer instance = new ComposerHolderInitializer();

    public ComposerHolderInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            // Any failure, such as a missing class or field, becomes null, so layout capture
            // continues without subcompositions.
            return new CompositionReflection();
        } catch (Throwable th) {
            return null;
        }
    }
}
