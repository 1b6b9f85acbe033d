/*
 * Describes one unlock option: its kind, label, two counters, optional SKU, cooldown, show
 * conditions and two optional string maps, parsed by Gson and parcelled field by field.
 * writeToParcel emits the fields in declaration order and nests each ShowCondition's parcel form
 * after a count. CREATOR reads them back in exactly that order, and readStringMap restores both
 * maps. Any field that is added or moved must change the writer and the reader together.
 */
package com.android.zero.feedlock.model

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.LinkedHashMap

data class UnlockOption(
    @SerializedName("type")
    val type: UnLockType,
    @SerializedName("label")
    val label: String,
    @SerializedName("unlock_duration_minutes")
    val unlockDurationMinutes: Int = -1,
    @SerializedName("unlock_posts_count")
    val unlockPostsCount: Int = -1,
    @SerializedName("sku_id")
    val skuId: String? = null,
    @SerializedName("cooldown_minutes")
    val cooldownMinutes: Int = 0,
    @SerializedName("show_conditions")
    val showConditions: List<ShowCondition> = emptyList(),
    @SerializedName("locked_text")
    val lockedText: Map<String, String>? = null,
    @SerializedName("locked_cta_text")
    val lockedCtaText: Map<String, String>? = null,
) : BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(label)
        parcel.writeInt(unlockDurationMinutes)
        parcel.writeInt(unlockPostsCount)
        // writeString accepts null, so skuId needs no presence marker, and readString hands the
        // null back.
        parcel.writeString(skuId)
        parcel.writeInt(cooldownMinutes)
        parcel.writeInt(showConditions.size)
        showConditions.forEach { it.writeToParcel(parcel, flags) }
        // Each map gets a 1/0 presence flag so null and empty stay distinct: an empty map writes 1
        // then size 0, while null writes only 0.
        if (lockedText == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(lockedText.size)
            // The entry order survives a round trip because readStringMap refills a LinkedHashMap
            // in the order the entries were written.
            lockedText.forEach { (k, v) ->
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }
        if (lockedCtaText == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(lockedCtaText.size)
            lockedCtaText.forEach { (k, v) ->
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UnlockOption> {
        override fun createFromParcel(parcel: Parcel): UnlockOption {
            val type = UnLockType.valueOf(parcel.readString()!!)
            // The label is always written as a non-null String, so the !! holds for parcels from
            // this writer.
            val label = parcel.readString()!!
            val unlockDurationMinutes = parcel.readInt()
            val unlockPostsCount = parcel.readInt()
            val skuId = parcel.readString()
            val cooldownMinutes = parcel.readInt()
            val conditionsCount = parcel.readInt()
            val showConditions = ArrayList<ShowCondition>(conditionsCount)
            repeat(conditionsCount) {
                showConditions.add(ShowCondition.CREATOR.createFromParcel(parcel))
            }
            // These reads must come after the show conditions, with lockedText read before
            // lockedCtaText, to match the write order.
            val lockedText = readStringMap(parcel)
            val lockedCtaText = readStringMap(parcel)
            return UnlockOption(
                type,
                label,
                unlockDurationMinutes,
                unlockPostsCount,
                skuId,
                cooldownMinutes,
                showConditions,
                lockedText,
                lockedCtaText
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UnlockOption?>(size)

        // A leading 0 marks a null map, otherwise the size and key/value pairs follow.
        private fun readStringMap(parcel: Parcel): Map<String, String>? {
            if (parcel.readInt() == 0) return null
            val size = parcel.readInt()
            val map = LinkedHashMap<String, String>(size)
            repeat(size) {
                // The key is read before the value, as written, and a null key or value throws at
                // !!.
                map[parcel.readString()!!] = parcel.readString()!!
            }
            return map
        }
    }
}
