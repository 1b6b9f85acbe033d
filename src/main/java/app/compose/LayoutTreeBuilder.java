/*
 * Walks a Compose tooling Group tree and turns it into ComposeLayoutInfo nodes, recursing through
 * buildTree and the mapper lambdas in this package. Node groups become LayoutNodeInfo, and other
 * groups flatten their children into the caller's level. Nested compositions found through
 * reflection become SubcompositionInfo, and ViewGroups held in Refs become AndroidViewInfo. Groups
 * named SubcomposeLayout or AndroidView are rewritten so those extra nodes land under the single
 * layout node they belong to. Most child trees are lazy sequences that are built only when walked.
 */
package app.compose;

import android.view.ViewGroup;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ModifierInfo;
import androidx.compose.ui.node.Ref;
import androidx.compose.ui.tooling.data.CallGroup;
import androidx.compose.ui.tooling.data.Group;
import androidx.compose.ui.tooling.data.NodeGroup;
import androidx.compose.ui.unit.IntRect;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Converts a Compose tooling Group tree into a sequence of ComposeLayoutInfo nodes.
public final class LayoutTreeBuilder {

    // Builds a sequence of ComposeLayoutInfo nodes from a Group subtree.
    // Also records Ref values as AndroidViewInfo surfaces.
    public static Sequence<ComposeLayoutInfo> buildTree(Group group, String name) {
        // A non-blank name from the caller wins; otherwise the group's own name is used. For
        // example, buildTree(child, "") on a group named Button yields Button, and that name is
        // passed down until a node group uses it.
        if (StringsKt.isBlank(name)) {
            name = group.getName();
        }
        if (name == null) {
            name = "";
        }
        final String containerName = name;

        // CompositionContext objects live in the group data
        final CompositionReflection reflection = (CompositionReflection) ComposerHolder.reflectionHolder.getValue();
        Sequence dataSeq = CollectionsKt.asSequence(group.getData());
        // Without reflection, no subcompositions are found; entries whose holder ref is not a
        // CompositionContext are dropped by mapNotNull.
        Sequence contexts = reflection != null
                ? SequencesKt.mapNotNull(SequencesKt.filter(dataSeq, new ContextHolderMatcher(reflection)), ContextExtractor.instance)
                : SequencesKt.emptySequence();

        // Each composer reachable from a context becomes one SubcompositionInfo carrying
        // containerName and this group's box.
        Sequence subcompositions = SequencesKt.map(
                SequencesKt.flatMap(contexts, CompositionContextFilter.instance),
                new SubcomposeNameMapper(group, containerName));

        // Ref values (AndroidView surfaces) from group data
        Iterable data = group.getData();
        // Refs are collected eagerly into a list, unlike the lazy subcomposition sequence.
        ArrayList<Object> refs = new ArrayList<>();
        Iterator iter = data.iterator();
        Sequence androidViews = null;

        while (iter.hasNext()) {
            Object o = iter.next();
            Ref ref = o instanceof Ref ? (Ref) o : null;
            Object valueObj = null;
            // Only ViewGroup values count; other Ref values and non-Ref entries are skipped.
            if (ref != null && (valueObj = ref.getValue()) instanceof ViewGroup) {
                valueObj = new ComposeLayoutInfo.AndroidViewInfo((ViewGroup) valueObj);
            } else {
                valueObj = null;
            }
            if (valueObj != null) {
                refs.add(valueObj);
            }
        }

        // Subcompositions come first, then Android views; this pair is what a group contributes
        // beyond its children.
        Sequence result = SequencesKt.plus(subcompositions, refs);
        androidViews = result;

        // SubcomposeLayout special handling: when group.name == "SubcomposeLayout",
        // find SubcompositionInfo nodes among children and reparent them.
        Sequence subcompositionsSeq = null;

        // For SubcomposeLayout, the children's trees and the extras are built now, by iterating
        // combined, and split into SubcompositionInfo items and everything else.
        if (Intrinsics.areEqual(group.getName(), "SubcomposeLayout")) {
            Sequence groupChildren = CollectionsKt.asSequence(group.getChildren());
            Sequence fromGroups = SequencesKt.flatMap(groupChildren, new GroupNameMapper(containerName));
            Sequence combined = SequencesKt.plus(fromGroups, result);

            ArrayList<Object> scis = new ArrayList<>();
            ArrayList<Object> others = new ArrayList<>();
            Iterator it = combined.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                if (item instanceof ComposeLayoutInfo.SubcompositionInfo) {
                    scis.add(item);
                } else {
                    others.add(item);
                }
            }

            // The rewrite happens only when at least one subcomposition exists and exactly one
            // other item remains; any other mix keeps result unchanged.
            if (!scis.isEmpty() && others.size() == 1) {
                ComposeLayoutInfo single = (ComposeLayoutInfo) CollectionsKt.single(others);
                if (single instanceof ComposeLayoutInfo.LayoutNodeInfo) {
                    ComposeLayoutInfo.LayoutNodeInfo layoutNode = (ComposeLayoutInfo.LayoutNodeInfo) single;
                    // Only a childless layout node gets the subcompositions as its children, so
                    // existing children are never replaced.
                    if (!layoutNode.children.iterator().hasNext()) {
                        // For example, a node named Box gives "<subcomposition of Box>".
                        // BoundsNameMapper applies this name to each SubcompositionInfo and keeps
                        // its bounds and children.
                        String subcompositionName = "<subcomposition of " + layoutNode.name + '>';
                        Sequence relocated = SequencesKt.map(
                                CollectionsKt.asSequence(scis),
                                new BoundsNameMapper(subcompositionName));
                        ComposeLayoutInfo.LayoutNodeInfo updated = new ComposeLayoutInfo.LayoutNodeInfo(
                                layoutNode.name, layoutNode.bounds, layoutNode.modifiers, relocated);
                        subcompositionsSeq = SequencesKt.sequenceOf(new ComposeLayoutInfo.LayoutNodeInfo[]{updated});
                    }
                }
            }
            // A successful rewrite replaces everything else this group would emit, including its
            // own children.
            androidViews = subcompositionsSeq != null ? subcompositionsSeq : result;
        } else {
            androidViews = result;
        }

        // AndroidView CallGroup handling
        Sequence androidViewResult = null;
        // The AndroidView merge runs only when no SubcomposeLayout rewrite happened.
        if (subcompositionsSeq == null) {
            // Requires both the AndroidView name and a CallGroup, so a node group named
            // AndroidView is not merged here.
            if (Intrinsics.areEqual(group.getName(), "AndroidView") && group instanceof CallGroup) {
                Sequence groupChildren = CollectionsKt.asSequence(group.getChildren());
                Sequence fromChildren = SequencesKt.flatMap(groupChildren, new GroupNameMapper(containerName));
                Sequence combined = SequencesKt.plus(fromChildren, androidViews);

                ArrayList<Object> scis = new ArrayList<>();
                ArrayList<Object> regular = new ArrayList<>();
                Iterator it = combined.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    // Here scis collects the AndroidViewInfo items, and regular holds the rest.
                    if (item instanceof ComposeLayoutInfo.AndroidViewInfo) {
                        scis.add(item);
                    } else {
                        regular.add(item);
                    }
                }

                if (!scis.isEmpty() && regular.size() == 1) {
                    Object single = CollectionsKt.single(regular);
                    if (single instanceof ComposeLayoutInfo.LayoutNodeInfo) {
                        ComposeLayoutInfo.LayoutNodeInfo layoutNode = (ComposeLayoutInfo.LayoutNodeInfo) single;
                        // The views are appended after the node's existing children, so those
                        // children stay first.
                        Sequence merged = SequencesKt.plus(layoutNode.children, scis);
                        ComposeLayoutInfo.LayoutNodeInfo updated = new ComposeLayoutInfo.LayoutNodeInfo(
                                layoutNode.name, layoutNode.bounds, layoutNode.modifiers, merged);
                        androidViewResult = SequencesKt.sequenceOf(new ComposeLayoutInfo.LayoutNodeInfo[]{updated});
                    }
                }
            }
        } else {
            androidViewResult = subcompositionsSeq;
        }

        // A rewritten node from either branch is the whole result for this group.
        if (androidViewResult != null) {
            return androidViewResult;
        }

        // Dispatch based on concrete Group subtype
        if (group instanceof NodeGroup) {
            // Children get an empty name through ChildTreeMapper, so each child group restarts
            // naming from its own name rather than inheriting this node's name.
            Sequence children = CollectionsKt.asSequence(group.getChildren());
            Sequence childrenTrees = SequencesKt.flatMap(children, ChildTreeMapper.instance);
            // Bounds come from the group's box; each ModifierInfo is reduced to its Modifier,
            // keeping the order.
            IntRect bounds = group.getBox();
            List modifiersList = (List) group.getModifierInfo();
            // Presizes the list to the input size; collectionSizeOrDefault falls back to 10 only
            // for inputs that are not collections.
            ArrayList<Modifier> modifierDataList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(modifiersList, 10));
            Iterator mit = modifiersList.iterator();
            while (mit.hasNext()) {
                modifierDataList.add(((ModifierInfo) mit.next()).getModifier());
            }
            // Child trees come before this group's subcompositions and Android views in the node's
            // children.
            Sequence childrenPlusAndroid = SequencesKt.plus(childrenTrees, androidViews);
            return SequencesKt.sequenceOf(new ComposeLayoutInfo.LayoutNodeInfo[]{new ComposeLayoutInfo.LayoutNodeInfo(containerName, bounds, modifierDataList, childrenPlusAndroid)});
        }

        // Generic group: recurse into children, passing containerName on as their container name
        class ChildBuilder extends Lambda implements Function1 {
            ChildBuilder() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Group child = (Group) obj;
                Intrinsics.checkNotNullParameter(child, "it");
                // Unlike node groups, plain groups pass containerName down, so a name chosen above
                // is kept until a node group uses it. For example, CallGroup Button > CallGroup
                // Surface > node yields a node named Button.
                return LayoutTreeBuilder.buildTree(child, containerName);
            }
        }

        // A non-node group emits no node of its own. Its children's trees are flattened into this
        // level, and containerName is passed down.
        Sequence allChildren = CollectionsKt.asSequence(group.getChildren());
        Sequence childrenTrees = SequencesKt.flatMap(allChildren, new ChildBuilder());
        // The children's trees come first, then this group's extras, all at the caller's level.
        return SequencesKt.plus(childrenTrees, androidViews);
    }
}
