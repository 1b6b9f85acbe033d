/*
 * Carries a chat media post widget's id, type, optional MediaPostData, orientation and feed-view
 * flag, and flattens them to and from a Parcel. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order. Each nullable field after id is preceded by a presence int of 0 or 1.
 * The bitmap is not parcelled.
 */
package com.android.zero.feed.data.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class ChatMediaPostWidgetDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("data")
    val data: MediaPostData?,
    @SerializedName("ty")
    override var type: String,
    var orientationType: Int? = null,
    var isFeedView: Boolean?=null

): WidgetDataConfig() {
    /**
     * Returns null when data or its shareCampaign is null.
     */
    fun getCampaignId(): String? {
        return data?.shareCampaign?.id
    }

    /**
     * This is not written to the parcel, so an instance rebuilt from a parcel has a null bitmap.
     */
    var bitmap : Bitmap? = null


    companion object CREATOR : Parcelable.Creator<ChatMediaPostWidgetDataConfig> {
        override fun createFromParcel(parcel: Parcel): ChatMediaPostWidgetDataConfig {
            // Reads in writeToParcel's order. The !! on type throws if the type string reads back
            // as null.
            return ChatMediaPostWidgetDataConfig(
                parcel.readString(),
                if (parcel.readInt() == 0) null else MediaPostData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<ChatMediaPostWidgetDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        dest.writeString(type)
        if(orientationType==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(orientationType!!)
        }
        // isFeedView takes two ints: presence, then 1 for true or 0 for false. For example, false
        // writes 1 and then 0, and a null writes only 0.
        if(isFeedView==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (isFeedView!!) 1 else 0)
        }

    }
}
