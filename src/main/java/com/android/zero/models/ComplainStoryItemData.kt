/*
 * Holds one story entry (an id, an optional icon, title, label, label icon and deep link, a
 * support count and two flags) and passes it between Android components as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel

@StabilityInferred(parameters = 0)
data class ComplainStoryItemData(
     val id: String,
     val storyIcon: String?,
     val supportCount: Int = 0,
     val title: String?,
     val label: String?,
     val labelIcon: String?,
     val deepLink: String?,
     val isPost: Boolean = false,
     val isSelf: Boolean = false
): BaseModel(), Parcelable{

     /**
      * Reads in the same order writeToParcel writes. The id is asserted non-null, so a parcel with
      * a null string in the first slot throws NullPointerException.
      */
     constructor(parcel: Parcel) : this(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readInt(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt() != 0,
          parcel.readInt() != 0
     ) {
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(id)
          parcel.writeString(storyIcon)
          parcel.writeInt(supportCount)
          parcel.writeString(title)
          parcel.writeString(label)
          parcel.writeString(labelIcon)
          parcel.writeString(deepLink)
          // Booleans are written as 1 or 0. The constructor treats any nonzero int as true.
          parcel.writeInt(if (isPost) 1 else 0)
          parcel.writeInt(if (isSelf) 1 else 0)
     }

     override fun describeContents(): Int {
          return 0
     }

     companion object{
          @JvmField val CREATOR = object : Parcelable.Creator<ComplainStoryItemData>{
               override fun createFromParcel(source: Parcel): ComplainStoryItemData {
                    return ComplainStoryItemData(source)
               }

               override fun newArray(size: Int): Array<ComplainStoryItemData?> {
                    return arrayOfNulls(size)
               }
          }
     }
}
