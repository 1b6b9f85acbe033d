/*
 * Orders Crashlytics custom attributes by key using String natural order, which is case-sensitive.
 * byKey is the shared instance, and a null key throws.
 */
package app.crash;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.Comparator;

public final class CustomAttributeKeyComparator implements Comparator {
    public static final CustomAttributeKeyComparator byKey = new CustomAttributeKeyComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ((CrashlyticsReport.CustomAttribute) first).getKey().compareTo(((CrashlyticsReport.CustomAttribute) second).getKey());
    }
}
