/*
 * Holds a full election result payload (a title, nested ResultLevels, an optional call-to-action
 * list, news lines, and live and refresh settings) that Gson reads and a Parcel carries. Each
 * nullable scalar is written as a presence int followed by its value. Reads follow the writes in
 * the same field order, and ResultLevels and each CTA handle their own parts of the stream.
 */
package com.android.zero.common.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ElectionResultData(
    @SerializedName("title") val title: String?,
    @SerializedName("results") val results: ResultLevels,
    @SerializedName(value = "cta") val cta: List<CTA>?,
    @SerializedName(value = "isLive") val isLive: Boolean?,
    @SerializedName(value = "electionNews") val electionNews: List<String>?,
    @SerializedName(value = "autoRefresh") val autoRefresh: Long?,
    @SerializedName(value = "manualRefresh") val manualRefresh: Boolean?
) :
    BaseModel() {
    class Creator : Parcelable.Creator<ElectionResultData> {
        override fun createFromParcel(parcel: Parcel): ElectionResultData {
            val title = parcel.readString()
            // ResultLevels is read with no presence flag because results is non-null and is always
            // written directly after the title.
            val results = ResultLevels.CREATOR.createFromParcel(parcel)
            val cta: ArrayList<CTA>?
            if (parcel.readInt() == 0) {
                cta = null
            } else {
                val size = parcel.readInt()
                cta = ArrayList(size)
                repeat(size) {
                    cta.add(CTA.CREATOR.createFromParcel(parcel))
                }
            }
            // Encoding uses two ints: null gives 0, false gives 1 then 0, and true gives 1 then 1.
            val isLive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // createStringArrayList pairs with writeStringList, which carries its own null marker,
            // so no extra flag is read here.
            val electionNews = parcel.createStringArrayList()
            // For an autoRefresh of 30 the stream holds int 1 then long 30; a null value is a
            // single 0.
            val autoRefresh = if (parcel.readInt() == 0) null else parcel.readLong()
            val manualRefresh = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return ElectionResultData(title, results, cta, isLive, electionNews, autoRefresh, manualRefresh)
        }

        override fun newArray(size: Int): Array<ElectionResultData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElectionResultData> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(title)
        results.writeToParcel(parcel, i)
        if (cta == null) {
            parcel.writeInt(0)
        } else {
            // Presence flag, then the size and the items
            parcel.writeInt(1)
            parcel.writeInt(cta.size)
            val it = cta.iterator()
            while (it.hasNext()) {
                it.next().writeToParcel(parcel, i)
            }

        }
        // Because isLive is a val, Kotlin smart-casts it to Boolean in the else branch.
        if (isLive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLive) 1 else 0)
        }
        parcel.writeStringList(electionNews)
        if (autoRefresh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(autoRefresh)
        }
        if (manualRefresh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (manualRefresh) 1 else 0)
        }
    }

}
