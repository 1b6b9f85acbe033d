package app.compose;

import androidx.compose.ui.unit.IntRect;

import gk.h_2;
import qh.l_2;
import rh.m_2;
import rh.o_2;

// Re-wraps a SubcompositionInfo with the provided name (preserving bounds and children)
public final class BoundsNameMapper extends o_2 implements l_2 {
    public final String name;

    public BoundsNameMapper(String str) {
        super(1);
        this.name = str;
    }

    /**
     * Only the name changes. Bounds and children are reused, so relocated subcompositions keep
     * their box and content.
     */
    @Override
    public final Object invoke(Object obj) {
        ComposeLayoutInfo.SubcompositionInfo it = (ComposeLayoutInfo.SubcompositionInfo) obj;
        m_2.i(it, "it");
        String name = this.name;
        IntRect bounds = it.bounds;
        h_2<ComposeLayoutInfo> children = it.children;
        m_2.i(name, "name");
        m_2.i(bounds, "bounds");
        m_2.i(children, "children");
        return new ComposeLayoutInfo.SubcompositionInfo(name, bounds, children);
    }
}
