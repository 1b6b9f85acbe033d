package app.compose;

import androidx.compose.ui.tooling.data.Group;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps each child Group to a ComposeLayoutInfo tree with an empty container name
public final class ChildTreeMapper extends Lambda implements Function1 {
    public static final ChildTreeMapper instance = new ChildTreeMapper();

    public ChildTreeMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Group group = (Group) obj;
        Intrinsics.checkNotNullParameter(group, "it");
        // Passing an empty name keeps the parent's name from being inherited below a layout node.
        return LayoutTreeBuilder.buildTree(group, "");
    }
}
