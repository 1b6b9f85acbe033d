/*
 * A filter predicate that keeps only the group data entries whose class is exactly the reflected
 * holder class.
 */
package app.compose;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Matches Group.getData() entries that are CompositionContextHolder instances
public final class ContextHolderMatcher extends Lambda implements Function1 {
    public final CompositionReflection holderClass;

    public ContextHolderMatcher(CompositionReflection holderClass) {
        super(1);
        this.holderClass = holderClass;
    }

    @Override
    public final Object invoke(Object entry) {
        // Compares classes by equality, so subclasses and null entries are rejected.
        return entry != null && Intrinsics.areEqual(entry.getClass(), this.holderClass.holderClass);
    }
}
