package app.compose;

import android.view.ViewGroup;

import androidx.compose.foundation.layout.j;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ModifierInfo;
import androidx.compose.ui.node.Ref;
import androidx.compose.ui.tooling.data.CallGroup;
import androidx.compose.ui.tooling.data.Group;
import androidx.compose.ui.tooling.data.NodeGroup;
import androidx.compose.ui.unit.IntRect;

import fh.q_2;
import fh.u_2;
import gk.d_2;
import gk.f_2;
import gk.f_2$a;
import gk.h_2;
import gk.l_2;
import gk.o_2;
import rh.m_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Converts a Compose tooling Group tree into a sequence of ComposeLayoutInfo nodes.
public final class LayoutTreeBuilder {

    // Builds a sequence of ComposeLayoutInfo nodes from a Group subtree.
    // Also records Ref values as AndroidViewInfo surfaces.
    public static h_2<ComposeLayoutInfo> buildTree(Group group, String str) {
        if (hk.m_2.W(str)) {
            str = group.getName();
        }
        // Group names may be null. The empty string keeps every LayoutNodeInfo name non-null for
        // hashCode.
        if (str == null) {
            str = "";
        }
        // A final copy is needed because the mappers and the local ChildBuilder capture it.
        final String str2 = str;

        // CompositionContext objects live in the group data
        final CompositionReflection reflection = (CompositionReflection) ComposerHolder.reflectionHolder.getValue();
        h_2 dataSeq = u_2.W(group.getData());
        // Without reflection access, no subcompositions are found, and the tree is built from
        // ordinary groups and Refs only.
        h_2 contexts = reflection != null
                ? o_2.H(o_2.B(dataSeq, new ContextHolderMatcher(reflection)), ContextExtractor.instance)
                : d_2.a;

        // Each composer reachable from a context becomes one SubcompositionInfo carrying str2 and
        // this group's box.
        h_2 subcompositions = o_2.G(
                o_2.E(contexts, CompositionContextFilter.instance),
                new SubcomposeNameMapper(group, str2));

        // Ref values (AndroidView surfaces) from group data
        Iterable data = group.getData();
        ArrayList<Object> refs = new ArrayList<>();
        Iterator iter = data.iterator();
        h_2 androidViews = null;

        while (iter.hasNext()) {
            Object o = iter.next();
            Ref ref = o instanceof Ref ? (Ref) o : null;
            Object valueObj = null;
            // Only Ref values that are ViewGroups become AndroidViewInfo entries. Other data
            // entries and other Ref values are dropped.
            if (ref != null && (valueObj = ref.getValue()) instanceof ViewGroup) {
                valueObj = new ComposeLayoutInfo.AndroidViewInfo((ViewGroup) valueObj);
            } else {
                valueObj = null;
            }
            if (valueObj != null) {
                refs.add(valueObj);
            }
        }

        // result combines the subcompositions and the AndroidView surfaces found in this group's
        // own data.
        h_2 result = o_2.K(subcompositions, refs);
        androidViews = result;

        // SubcomposeLayout special handling: when group.name == "SubcomposeLayout",
        // find SubcompositionInfo nodes among children and reparent them.
        h_2 subcompositionsSeq = null;

        if (m_2.d(group.getName(), "SubcomposeLayout")) {
            h_2 groupChildren = u_2.W(group.getChildren());
            h_2 fromGroups = o_2.E(groupChildren, new GroupNameMapper2(str2));
            h_2 combined = o_2.J(fromGroups, result);

            ArrayList<Object> scis = new ArrayList<>();
            ArrayList<Object> others = new ArrayList<>();
            f_2$a it = new f_2$a((f_2) combined);
            while (it.a()) {
                Object item = it.next();
                if (item instanceof ComposeLayoutInfo.SubcompositionInfo) {
                    scis.add(item);
                } else {
                    others.add(item);
                }
            }

            // Reparenting applies only when there is at least one subcomposition and exactly one
            // other node, and that node is a LayoutNodeInfo with no children. The subcompositions
            // then become its children, each renamed from the "<subcomposition of " prefix and the
            // node's name.
            if (!scis.isEmpty() && others.size() == 1) {
                ComposeLayoutInfo single = (ComposeLayoutInfo) u_2.A0(others);
                if (single instanceof ComposeLayoutInfo.LayoutNodeInfo) {
                    ComposeLayoutInfo.LayoutNodeInfo layoutNode = (ComposeLayoutInfo.LayoutNodeInfo) single;
                    if (!layoutNode.children.iterator().hasNext()) {
                        String subcompositionName = j.a(new StringBuilder("<subcomposition of "), layoutNode.name, '>');
                        h_2 relocated = o_2.G(
                                u_2.W(scis),
                                new BoundsNameMapper(subcompositionName));
                        ComposeLayoutInfo.LayoutNodeInfo updated = new ComposeLayoutInfo.LayoutNodeInfo(
                                layoutNode.name, layoutNode.bounds, layoutNode.modifiers, relocated);
                        subcompositionsSeq = l_2.x(new ComposeLayoutInfo.LayoutNodeInfo[]{updated});
                    }
                }
            }
            // If the pattern does not match, the built children are discarded here. They are built
            // again by the general paths below.
            androidViews = subcompositionsSeq != null ? subcompositionsSeq : result;
        } else {
            androidViews = result;
        }

        // AndroidView CallGroup handling
        h_2 androidViewResult = null;
        // AndroidView handling runs only when SubcomposeLayout reparenting did not apply.
        if (subcompositionsSeq == null) {
            if (m_2.d(group.getName(), "AndroidView") && group instanceof CallGroup) {
                h_2 groupChildren = u_2.W(group.getChildren());
                h_2 fromChildren = o_2.E(groupChildren, new GroupNameMapper(str2));
                h_2 combined = o_2.J(fromChildren, androidViews);

                ArrayList<Object> scis = new ArrayList<>();
                ArrayList<Object> regular = new ArrayList<>();
                f_2$a it = new f_2$a((f_2) combined);
                while (it.a()) {
                    Object item = it.next();
                    if (item instanceof ComposeLayoutInfo.AndroidViewInfo) {
                        scis.add(item);
                    } else {
                        regular.add(item);
                    }
                }

                // An AndroidView call with one LayoutNodeInfo and at least one AndroidViewInfo
                // nests the views under that node, so the embedded view sits inside its layout
                // node, not beside it.
                if (!scis.isEmpty() && regular.size() == 1) {
                    Object single = u_2.A0(regular);
                    if (single instanceof ComposeLayoutInfo.LayoutNodeInfo) {
                        ComposeLayoutInfo.LayoutNodeInfo layoutNode = (ComposeLayoutInfo.LayoutNodeInfo) single;
                        h_2 merged = o_2.K(layoutNode.children, scis);
                        ComposeLayoutInfo.LayoutNodeInfo updated = new ComposeLayoutInfo.LayoutNodeInfo(
                                layoutNode.name, layoutNode.bounds, layoutNode.modifiers, merged);
                        androidViewResult = l_2.x(new ComposeLayoutInfo.LayoutNodeInfo[]{updated});
                    }
                }
            }
        } else {
            androidViewResult = subcompositionsSeq;
        }

        // A special-case result replaces the whole output for this group.
        if (androidViewResult != null) {
            return androidViewResult;
        }

        // Dispatch based on concrete Group subtype
        if (group instanceof NodeGroup) {
            h_2 children = u_2.W(group.getChildren());
            h_2 childrenTrees = o_2.E(children, ChildTreeMapper.instance);
            IntRect bounds = group.getBox();
            List modifiersList = (List) group.getModifierInfo();
            ArrayList<Modifier> modifierDataList = new ArrayList<>(q_2.G(modifiersList, 10));
            Iterator mit = modifiersList.iterator();
            while (mit.hasNext()) {
                modifierDataList.add(((ModifierInfo) mit.next()).getModifier());
            }
            // AndroidView surfaces from this group's data are added after the child trees.
            h_2 childrenPlusAndroid = o_2.J(childrenTrees, androidViews);
            return l_2.x(new ComposeLayoutInfo.LayoutNodeInfo[]{new ComposeLayoutInfo.LayoutNodeInfo(str2, bounds, modifierDataList, childrenPlusAndroid)});
        }

        // Generic group: recurse into children with str2 as the container name
        class ChildBuilder extends rh.o_2 implements qh.l_2 {
            ChildBuilder() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Group child = (Group) obj;
                m_2.i(child, "it");
                return LayoutTreeBuilder.buildTree(child, str2);
            }
        }

        // A non-node group emits no node of its own. Its children's trees are flattened into this
        // level, and str2 is passed down.
        h_2 allChildren = u_2.W(group.getChildren());
        h_2 childrenTrees = o_2.E(allChildren, new ChildBuilder());
        return o_2.J(childrenTrees, androidViews);
    }
}
