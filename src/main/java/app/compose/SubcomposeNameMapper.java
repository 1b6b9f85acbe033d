/*
 * Turns one nested Composer into a SubcompositionInfo. Its composition data is read as a Group
 * tree through asTree and built by buildTree, while the name and box come from the outer group.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.tooling.data.Group;
import androidx.compose.ui.tooling.data.SlotTreeKt;
import androidx.compose.ui.unit.IntRect;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps a nested composer to a SubcompositionInfo by recursively building its layout tree
public final class SubcomposeNameMapper extends Lambda implements Function1 {
    public final Group group;
    public final String name;

    public SubcomposeNameMapper(Group group, String name) {
        super(1);
        this.name = name;
        this.group = group;
    }

    @Override
    public final Object invoke(Object obj) {
        Composer composer = (Composer) obj;
        Intrinsics.checkNotNullParameter(composer, "subcomposer");
        String name = this.name;
        // The bounds are the outer group's box, not measured from the nested tree.
        IntRect box = this.group.getBox();
        Group group = SlotTreeKt.asTree(composer.getCompositionData());
        Intrinsics.checkNotNullParameter(group, "<this>");
        // An empty name lets the nested root group name itself.
        Sequence<ComposeLayoutInfo> children = LayoutTreeBuilder.buildTree(group, "");
        return new ComposeLayoutInfo.SubcompositionInfo(name, box, children);
    }
}
