/*
 * LayoutTreeBuilder maps the SubcompositionInfo nodes found under a SubcomposeLayout through this,
 * so each one gets the name "<subcomposition of X>" for its parent node X.
 */
package app.compose;

import androidx.compose.ui.unit.IntRect;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Re-wraps a SubcompositionInfo with the provided name (preserving bounds and children)
public final class BoundsNameMapper extends Lambda implements Function1 {
    public final String name;

    public BoundsNameMapper(String name) {
        super(1);
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        // Builds a new node rather than changing the old one, since SubcompositionInfo fields are
        // final; a null name fails the check below.
        ComposeLayoutInfo.SubcompositionInfo it = (ComposeLayoutInfo.SubcompositionInfo) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        String name = this.name;
        IntRect bounds = it.bounds;
        Sequence<ComposeLayoutInfo> children = it.children;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        Intrinsics.checkNotNullParameter(children, "children");
        return new ComposeLayoutInfo.SubcompositionInfo(name, bounds, children);
    }
}
