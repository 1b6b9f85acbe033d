/*
 * Orders either InstrumentData reports or Firestore FieldIndex entries, chosen by kind. Kind 0
 * delegates to InstrumentData.compareTo under ExceptionGuard, and every other kind compares
 * FieldIndex objects. The shared ascending instance uses kind 0.
 */
package anr.detect;

import com.google.firebase.firestore.model.FieldIndex;

import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.internal.instrument.InstrumentData;
import guard.ExceptionGuard;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
    public static final SortComparator ascending = new SortComparator(0);
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                InstrumentData o1 = (InstrumentData) left;
                InstrumentData o2 = (InstrumentData) right;
                AtomicBoolean atomicBoolean = AnrReportUploader.INSTANCE.isRunning();
                // When the guard has disabled AnrReportUploader, every pair compares as equal (0),
                // so a stable sort keeps the input order.
                if (ExceptionGuard.isDisabled(AnrReportUploader.class)) {
                    return 0;
                }
                try {
                    Intrinsics.checkNotNullExpressionValue(o2, "o2");
                    return o1.compareTo(o2);
                } catch (Throwable th) {
                    ExceptionGuard.handleException(th, AnrReportUploader.class);
                    return 0;
                }
            default:
                FieldIndex leftIndex = (FieldIndex) left;
                FieldIndex rightIndex = (FieldIndex) right;
                FieldIndex.IndexState indexState = FieldIndex.INITIAL_STATE;
                // The collection group decides first; segments are compared pairwise only on a
                // tie.
                int compareTo = leftIndex.getCollectionGroup().compareTo(rightIndex.getCollectionGroup());
                if (compareTo != 0) {
                    return compareTo;
                }
                Iterator<FieldIndex.Segment> it = leftIndex.getSegments().iterator();
                Iterator<FieldIndex.Segment> it2 = rightIndex.getSegments().iterator();
                while (it.hasNext() && it2.hasNext()) {
                    compareTo = it.next().compareTo(it2.next());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                }
                // When all shared segments are equal, the shorter list sorts first. For example,
                // [a] against [a, b] gives Boolean.compare(false, true) = -1.
                return Boolean.compare(it.hasNext(), it2.hasNext());
        }
    }
}
