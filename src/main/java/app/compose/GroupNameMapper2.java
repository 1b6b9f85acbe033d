/*
 * Performs the same mapping as GroupNameMapper: each group becomes buildTree(group, name). A blank
 * name makes buildTree fall back to the group's own name, or to an empty string when that name is
 * null.
 */
package app.compose;

import androidx.compose.ui.tooling.data.Group;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps a nested Group to a ComposeLayoutInfo tree using the shared name
public final class GroupNameMapper2 extends Lambda implements Function1 {
    public final String name;

    public GroupNameMapper2(String name) {
        super(1);
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        Group group = (Group) obj;
        Intrinsics.checkNotNullParameter(group, "it");
        return LayoutTreeBuilder.buildTree(group, this.name);
    }
}
