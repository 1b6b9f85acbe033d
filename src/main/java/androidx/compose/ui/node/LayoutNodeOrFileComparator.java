/*
 * Orders layout nodes with the LayoutNode z comparator, or hands File pairs to LogUtils.a. The two
 * shared instances fix which of the two a caller gets.
 */
package androidx.compose.ui.node;

import java.io.File;
import java.util.Comparator;

import live.hms.video.utils.LogUtils;

/**
 * type selects the ordering: BY_Z_ORDER compares LayoutNode values, while BY_LAST_MODIFIED and any
 * other type compare File values.
 */
public final class LayoutNodeOrFileComparator implements Comparator {
    public static final LayoutNodeOrFileComparator BY_Z_ORDER = new LayoutNodeOrFileComparator(0);
    public static final LayoutNodeOrFileComparator BY_LAST_MODIFIED = new LayoutNodeOrFileComparator(1);
    public final int type;

    public LayoutNodeOrFileComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (type) {
            case 0:
                return LayoutNode.Companion.getZComparator$ui_release().compare((LayoutNode) first, (LayoutNode) second);
            default:
                // Every type other than 0 lands here, 1 included, so passing values that are not
                // File here throws ClassCastException.
                return LogUtils.a((File) first, (File) second);
        }
    }
}
