/*
 * Static helpers: one turns a duration into milliseconds for an oj_2 value, the other reads a
 * parcelable into a list and advances an index.
 */
package com.android.zero.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.applovin.impl.oj_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class ParcelUtils {

    public static oj_2 createTimedValue(TimeUnit unit, long duration, String message) {
        return oj_2.a(message, Long.valueOf(unit.toMillis(duration)));
    }

    /**
     * Returns index plus id; for example, index 4 and id 1 give 5.
     */
    public static int addFromParcel(Parcelable.Creator creator, Parcel parcel, ArrayList array, int index, int id) {
        Object data = creator.createFromParcel(parcel);
        array.add(data);
        return index + id;
    }
}
