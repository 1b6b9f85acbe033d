/*
 * Models the layout tree that LayoutTreeBuilder produces. A node is either a hosted Android view,
 * a Compose layout node with its modifiers, or a nested composition. Layout and subcomposition
 * nodes hold their children as a lazy Sequence, so child trees are built only when that sequence
 * is walked. Each subclass defines value equality over all its fields and a matching hash.
 */
package app.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.IntRect;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Node types produced while walking a Compose slot tree.
public abstract class ComposeLayoutInfo {
    public ComposeLayoutInfo() {
    }

    /**
     * Wraps a ViewGroup found in a Ref inside a group's data, marking where an Android view is
     * hosted.
     */
    public static final class AndroidViewInfo extends ComposeLayoutInfo {
        public final View view;

        /**
         * Accepts only ViewGroups but stores them as a plain View; a null view would make hashCode
         * throw.
         */
        public AndroidViewInfo(ViewGroup viewGroup) {
            this.view = viewGroup;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AndroidViewInfo)) {
                return false;
            }
            return Intrinsics.areEqual(this.view, ((AndroidViewInfo) obj).view);
        }

        public final int hashCode() {
            return this.view.hashCode();
        }

        public final String toString() {
            return "AndroidViewInfo(view=" + this.view + ")";
        }
    }

    /**
     * One Compose layout node, holding the name passed down from its enclosing groups, its bounds,
     * its modifier list and its child nodes.
     */
    public static final class LayoutNodeInfo extends ComposeLayoutInfo {
        public final Sequence<ComposeLayoutInfo> children;
        public final IntRect bounds;
        public final String name;
        public final List<Modifier> modifiers;

        /**
         * Only bounds is checked. Name, modifiers and children are stored as given, and the list
         * is not copied, so later changes to the passed list show through.
         */
        public LayoutNodeInfo(String name, IntRect bounds, List<? extends Modifier> modifiers, Sequence<? extends ComposeLayoutInfo> children) {
            Intrinsics.checkNotNullParameter(bounds, "bounds");
            this.name = name;
            this.bounds = bounds;
            this.modifiers = (List<Modifier>) modifiers;
            this.children = (Sequence<ComposeLayoutInfo>) children;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LayoutNodeInfo)) {
                return false;
            }
            LayoutNodeInfo layoutNodeInfo = (LayoutNodeInfo) obj;
            if (!Intrinsics.areEqual(this.name, layoutNodeInfo.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bounds, layoutNodeInfo.bounds)) {
                return false;
            }
            if (Intrinsics.areEqual(this.modifiers, layoutNodeInfo.modifiers)) {
                return Intrinsics.areEqual(this.children, layoutNodeInfo.children);
            }
            return false;
        }

        public final int hashCode() {
            // Computes ((name*31 + bounds)*31 + modifiers)*31 + children from the field hashes, so
            // name, modifiers and children must be non-null.
            return this.children.hashCode() + (this.modifiers.hashCode() + (this.bounds.hashCode() + (this.name.hashCode() * 31)) * 31) * 31;
        }

        public final String toString() {
            return "LayoutNodeInfo(name=" + this.name + ", bounds=" + this.bounds + ", modifiers=" + this.modifiers + ", children=" + this.children + ")";
        }
    }

    /**
     * A nested composition attached to a group, named after its container and holding the nested
     * tree as its children.
     */
    public static final class SubcompositionInfo extends ComposeLayoutInfo {
        public final Sequence<ComposeLayoutInfo> children;
        public final IntRect bounds;
        public final String name;

        public SubcompositionInfo(String name, IntRect bounds, Sequence<? extends ComposeLayoutInfo> children) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(bounds, "bounds");
            this.name = name;
            this.bounds = bounds;
            this.children = (Sequence<ComposeLayoutInfo>) children;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubcompositionInfo)) {
                return false;
            }
            SubcompositionInfo subcompositionInfo = (SubcompositionInfo) obj;
            if (!Intrinsics.areEqual(this.name, subcompositionInfo.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bounds, subcompositionInfo.bounds)) {
                return false;
            }
            return Intrinsics.areEqual(this.children, subcompositionInfo.children);
        }

        public final int hashCode() {
            // The hash is (name*31 + bounds)*31 + children. For example, hashes 2, 3 and 4 give
            // (2*31+3)*31+4 = 2019.
            return this.children.hashCode() + ((this.bounds.hashCode() + (this.name.hashCode() * 31)) * 31);
        }

        public final String toString() {
            return "SubcompositionInfo(name=" + this.name + ", bounds=" + this.bounds + ", children=" + this.children + ")";
        }
    }
}
