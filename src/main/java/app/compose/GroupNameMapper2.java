package app.compose;

import androidx.compose.ui.tooling.data.Group;

import qh.l_2;
import rh.m_2;
import rh.o_2;

// Maps a nested Group to a ComposeLayoutInfo tree using the shared name
public final class GroupNameMapper2 extends o_2 implements l_2 {
    public final String name;

    public GroupNameMapper2(String str) {
        super(1);
        this.name = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Group group = (Group) obj;
        m_2.i(group, "it");
        // Used for SubcomposeLayout groups. Children keep the caller's name instead of an empty
        // one.
        return LayoutTreeBuilder.buildTree(group, this.name);
    }
}
