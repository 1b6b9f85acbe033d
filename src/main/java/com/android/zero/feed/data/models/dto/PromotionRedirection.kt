/*
 * Holds where a promotion leads: a contact channel and a url, both mapped from JSON by Gson. It is
 * parcelled as a 0/1 presence flag, the enum name only when the flag is present, and then the url.
 * The reader in CREATOR must follow that same order.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import app.models.ContactChannel

@StabilityInferred(parameters = 0)
data class PromotionRedirection(
    @SerializedName("ty")
    var ty: ContactChannel? = null,
    @SerializedName("url")
    var url: String? = null
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null ty writes only the 0 flag and no string, so the reader must not try to read a
        // name in that case.
        if (ty == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(ty?.name)
        }
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionRedirection> {
            override fun createFromParcel(parcel: Parcel) =
                PromotionRedirection(
                    ty =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // A present flag followed by a null or unknown name fails here: !!
                            // throws NullPointerException and valueOf throws
                            // IllegalArgumentException.
                            ContactChannel.valueOf(
                                parcel.readString()!!
                            )
                        },
                    url = parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<PromotionRedirection>(size)
        }
    }
}
