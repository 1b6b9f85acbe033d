/*
 * Holds one Compose action on screen as four final fields: text, bounds, gesture data and display
 * name. Equality and hashing use all four fields, so two instances built from equal values match
 * in sets and maps. Only displayName is rejected when null; text may be null and then hashes as 0.
 */
package app.compose;

import android.graphics.Rect;


import gesture.GestureData;
import kotlin.jvm.internal.Intrinsics;

// Immutable value object describing a single interactive Compose element.
public final class ComposeScreenAction {
    public final String text;
    public final Rect bounds;
    public final GestureData gestureData;
    public final String displayName;

    /**
     * Rejects a null displayName at once; text, rect and gestureData are stored as passed, and the
     * Rect is not copied.
     */
    public ComposeScreenAction(String str, Rect rect, GestureData gestureData, String str2) {
        Intrinsics.checkNotNullParameter(str2, "displayName");
        this.text = str;
        this.bounds = rect;
        this.gestureData = gestureData;
        this.displayName = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComposeScreenAction)) {
            return false;
        }
        ComposeScreenAction composeScreenAction = (ComposeScreenAction) obj;
        if (!Intrinsics.areEqual(this.text, composeScreenAction.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bounds, composeScreenAction.bounds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gestureData, composeScreenAction.gestureData)) {
            return false;
        }
        return Intrinsics.areEqual(this.displayName, composeScreenAction.displayName);
    }

    /**
     * Folds the four hashes as ((t*31 + b)*31 + g)*31 + d, with t = 0 for null text. Because
     * bounds and gestureData are dereferenced, they must be non-null here. Example: null text and
     * hashes 5, 2 and 3 give ((0+5)*31+2)*31+3 = 4870.
     */
    public final int hashCode() {
        String str = this.text;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        return this.displayName.hashCode() + ((this.gestureData.hashCode() + ((hashCode + this.bounds.hashCode()) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ComposeScreenAction(text=");
        builder.append(this.text);
        builder.append(", bounds=");
        builder.append(this.bounds);
        builder.append(", gestureData=");
        builder.append(this.gestureData);
        builder.append(", displayName=");
        return builder.append(this.displayName).append(')').toString();
    }
}
