/*
 * Carries a popup response made of widget configs and track history, and flattens both into an
 * Android Parcel as two size-prefixed sections that Creator reads back in the same order.
 */
package com.android.zero.dtos.popup

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.call.ParcelUtils
import com.android.zero.common.base.data.BaseModel
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

class PopupResponseDto(
    @SerializedName("data")
    val data: List<WidgetDataConfig> = emptyList(),
    @SerializedName("popupHistory") val popupHistory: List<TrackHistory> = emptyList(),
) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(data.size)
            // writeParcelable records each element's class name before its fields, so the reader
            // can rebuild mixed WidgetDataConfig subclasses.
            data.forEach { writeParcelable(it, flags) }
            writeInt(popupHistory.size)
            // History entries are written bare, without a class name, which is why the reader must
            // use TrackHistory.CREATOR directly.
            popupHistory.forEach { it.writeToParcel(out, flags) }
        }
    }

    @Suppress("unchecked_cast")
    class Creator : Parcelable.Creator<PopupResponseDto> {
        override fun createFromParcel(parcel: Parcel): PopupResponseDto {
            val data = List(parcel.readInt()) {
                // The class loader lets readParcelable resolve the subclass names that the writer
                // recorded.
                parcel.readParcelable<WidgetDataConfig>(PopupResponseDto::class.java.classLoader)
            } as List<WidgetDataConfig>
            val historySize = parcel.readInt()
            val history = ArrayList<TrackHistory>(historySize)
            var index = 0
            // the helper reads one entry into the list and returns the advanced index
            while (index != historySize) {
                index = ParcelUtils.addFromParcel(TrackHistory.CREATOR, parcel, history, index, 1)
            }
            return PopupResponseDto(data, history)
        }

        override fun newArray(size: Int) = arrayOfNulls<PopupResponseDto>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PopupResponseDto> = Creator()
    }
}
