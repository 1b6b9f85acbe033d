/*
 * Wraps a list of notification items and moves it through a Parcel. writeToParcel writes the item
 * count followed by each item's own data. CREATOR reads the count first and then rebuilds exactly
 * that many items, so both sides must keep this layout.
 */
package com.android.zero.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import kotlinx.parcelize.parcelableCreator

data class NotificationCardData(
    val items: List<NotificationItemData> = emptyList()
) : BaseModel() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationCardData> {
            override fun createFromParcel(parcel: Parcel): NotificationCardData {
                // The count read first sizes the list; a count of zero gives an empty list and
                // reads nothing more.
                val size = parcel.readInt()
                val list = ArrayList<NotificationItemData>(size)
                for (i in 0 until size) {
                    // Each item is read with the creator that parcelize generates for
                    // NotificationItemData, which must consume exactly what that item's
                    // writeToParcel wrote.
                    list.add(parcelableCreator<NotificationItemData>().createFromParcel(parcel))
                }
                return NotificationCardData(list)
            }
            override fun newArray(size: Int): Array<NotificationCardData?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }
}
