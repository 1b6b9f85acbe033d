package app.compose;

import androidx.compose.ui.tooling.data.Group;

import qh.l_2;
import rh.m_2;
import rh.o_2;

// Maps each child Group to a ComposeLayoutInfo tree with an empty container name
public final class ChildTreeMapper extends o_2 implements l_2 {
    public static final ChildTreeMapper instance = new ChildTreeMapper();

    public ChildTreeMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Group group = (Group) obj;
        m_2.i(group, "it");
        // Passing an empty name keeps the parent's name from being inherited below a layout node.
        return LayoutTreeBuilder.buildTree(group, "");
    }
}
