package androidx.compose.ui.node;

import java.io.File;
import java.util.Comparator;

import live.hms.video.utils.LogUtils;

/**
 * b selects the ordering: c compares LayoutNode values, while d and any other type compare File
 * values.
 */
public final class d_2 implements Comparator {
    public static final d_2 c = new d_2(0);
    public static final d_2 d = new d_2(1);
    public final int b;

    public d_2(int type) {
        this.b = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (b) {
            case 0:
                return LayoutNode.Companion.getZComparator$ui_release().compare((LayoutNode) first, (LayoutNode) second);
            default:
                return LogUtils.a((File) first, (File) second);
        }
    }
}
