/*
 * Base for Parcelable models that serialize themselves to JSON through GsonHelper, returning an
 * empty string if it yields null.
 */
package com.android.zero.common.base.data

import android.os.Parcel
import android.os.Parcelable
import app.vaccination.states.GsonHelper

abstract class BaseModel: Parcelable {
    open fun toJson(): String {
        return GsonHelper.toJson(this).orEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }
}
