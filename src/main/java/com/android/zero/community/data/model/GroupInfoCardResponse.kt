/*
 * Holds one widget entry whose payload is a GroupData, mapped by Gson from "id", "ty" and "data".
 * It parcels the entry in the same layout as the other widget configs: id, type, flag, payload.
 */
package com.android.zero.community.data.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class GroupInfoCardResponse(
	@SerializedName("id")
	override val id: String?,

	@SerializedName("ty")
	override val type: String,

	@SerializedName("data")
	val data: GroupData?
) : WidgetDataConfig() {

	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString()!!,
		parcel.readInt().takeIf { it != 0 }?.let { GroupData.CREATOR.createFromParcel(parcel) }
	) {
	}

	/**
	 * A non-null data writes 1 plus the GroupData record, and a null one writes only 0. The
	 * constructor uses this flag to decide whether to call GroupData.CREATOR.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(type)
		data?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: run {
			parcel.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<GroupInfoCardResponse> {
		override fun createFromParcel(parcel: Parcel): GroupInfoCardResponse {
			return GroupInfoCardResponse(parcel)
		}

		override fun newArray(size: Int): Array<GroupInfoCardResponse?> {
			return arrayOfNulls(size)
		}
	}
}
