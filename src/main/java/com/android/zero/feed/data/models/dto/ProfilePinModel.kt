/*
 * Describes a profile pin with its labels, image, scope, optional request metadata, count and
 * creation time. Its fields are mapped from JSON by Gson names and passed through Parcels.
 * writeToParcel and Creator.createFromParcel form one contract: the writer emits fields in
 * constructor order, and the reader passes values back positionally. Adding, removing or
 * reordering a field therefore needs matching edits in both places.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.android.zero.models.ProfilePinRequestMetaData
import com.google.gson.annotations.SerializedName

/**
 * displayLabel has no default, so every construction must supply it, even if only as null.
 */
data class ProfilePinModel(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("label")
    var label: String? = null,

    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @SerializedName("flag")
    var flag: String? = null,

    @SerializedName("displayLabel")
    var displayLabel: String?,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("scope")
    var scope: String? = null,

    @SerializedName("metaData")
    var metaData: ProfilePinRequestMetaData? = null,

    @SerializedName("pinType")
    var pinType: String? = null,

    @SerializedName("count")
    var count: Int? = null,

    @SerializedName("tag")
    var tag: String? = null,

    @SerializedName("created")
    var created: Long? = null,

    @SerializedName("shareText")
    val shareText: String? = null,

    @SerializedName("deepLink")
    val deepLink: String? = null,

) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        out.writeString(imageUrl)
        out.writeString(flag)
        out.writeString(displayLabel)
        out.writeString(name)
        out.writeString(scope)
        // Nullable values are preceded by a 0/1 presence marker
        val metaData = this.metaData
        if (metaData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metaData.writeToParcel(out, flags)
        }
        out.writeString(pinType)
        // For count = 7 this writes the ints 1 and then 7. For null only 0 is written, and the
        // reader then skips the value.
        val count = this.count
        if (count == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(count)
        }
        out.writeString(tag)
        // This uses the same marker scheme, but the value is a long, so the reader must call
        // readLong after a nonzero marker.
        val created = this.created
        if (created == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(created)
        }
        // shareText and deepLink come last in both the writer and the reader, after created.
        out.writeString(shareText)
        out.writeString(deepLink)
    }

    class Creator : Parcelable.Creator<ProfilePinModel> {

        override fun createFromParcel(parcel: Parcel): ProfilePinModel {
            // The fourteen arguments follow declaration order. Any nonzero marker, not just 1,
            // counts as a present value.
            return ProfilePinModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProfilePinRequestMetaData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Array slots start as null for the framework to fill.
         */
        override fun newArray(size: Int): Array<ProfilePinModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfilePinModel> = Creator()
    }
}
