/*
 * Resolves two Compose runtime internals once: the holder class with its ref field, and the
 * context class with its composers field. Field initializers run before the constructor body, so a
 * missing class throws before any field lookup.
 */
package app.compose;

import java.lang.reflect.Field;

// Reflection access to ComposerImpl internals; construction fails when they are unavailable
public final class CompositionReflection {
    public final Field composersField;
    public final Field refField;

    public final Class<?> holderClass = Class.forName("androidx.compose.runtime.ComposerImpl$CompositionContextHolder");
    public final Class<?> contextClass = Class.forName("androidx.compose.runtime.ComposerImpl$CompositionContextImpl");

    public CompositionReflection() throws ClassNotFoundException, NoSuchFieldException {
        Field declaredField = this.holderClass.getDeclaredField("ref");
        // Made accessible so that later get calls succeed whatever the field's access modifier.
        declaredField.setAccessible(true);
        this.refField = declaredField;

        Field declaredField2 = this.contextClass.getDeclaredField("composers");
        declaredField2.setAccessible(true);
        this.composersField = declaredField2;
    }
}
