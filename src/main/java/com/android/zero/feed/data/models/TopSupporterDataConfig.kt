/*
 * Holds a feed widget config for a top-supporter block. Gson fills it through the SerializedName
 * keys, and it travels between Android components as a Parcelable. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, so a new field must go at the same
 * position in both. isAlreadySupporter compares the user stored as JSON in shared preferences with
 * the first entry of supporterInitialList.
 */
package com.android.zero.feed.data.models

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.dtos.response.SupporterDataConfig
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.google.gson.annotations.SerializedName
import app.vaccination.states.GsonHelper

data class TopSupporterDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("pin")
    val pin: ProfilePinModel?,
    @SerializedName("supporterInitialList")
    val supporterInitialList: List<SupporterDataConfig>?,
    @SerializedName("next")
    val next: String?,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("ctaText")
    val ctaText: String? = null,
    @SerializedName("ctaDeepLink")
    val ctaDeepLink: String? = null,
) : WidgetDataConfig(), Parcelable {
    /**
     * Returns true only when the list is non-null and non-empty and the stored user's userId
     * equals the id of the first entry. For example, a list whose first item has id "a" matches
     * only a stored user with userId "a".
     */
    fun isAlreadySupporter(): Boolean {
        supporterInitialList?.let {
            if (it.isNotEmpty()) {
                val sharedPreferencesUser: SharedPreferences =
                    ApplicationContext.context.getSharedPreferences(
                        "USER_PREF",
                        Context.MODE_PRIVATE,
                    )
                // A missing entry falls back to empty, which is treated as no stored user instead
                // of being handed to Gson.
                val userStringObject: String = sharedPreferencesUser.getString("user_object", "") ?: ""
                val user =
                    if (userStringObject.isEmpty()) {
                        null
                    } else {
                        GsonHelper.fromJson(userStringObject, User::class.java)
                    }

                // Only index 0 is checked, so the order of the list decides the result.
                return user?.userId == it[0].id
            } else {
                return false
            }
        } ?: kotlin.run {
            return false
        }
    }

    // Optional values are preceded by a 0/1 presence flag; the list also carries its size.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ProfilePinModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size is read before the items, matching the writeInt(size) that writeToParcel
            // emits right after the presence flag.
            val size = parcel.readInt()
            ArrayList<SupporterDataConfig>(size).apply {
                repeat(size) {
                    add(SupporterDataConfig.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(type)
        // The 0/1 flag tells the parcel constructor whether ProfilePinModel data follows, so a
        // null pin writes no body at all.
        if (pin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pin.writeToParcel(parcel, flags)
        }
        if (supporterInitialList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(supporterInitialList.size)
            supporterInitialList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // These four strings must stay in this order to line up with the last four readString
        // calls in the parcel constructor.
        parcel.writeString(next)
        parcel.writeString(title)
        parcel.writeString(ctaText)
        parcel.writeString(ctaDeepLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR lets the Android runtime find it as this class's Parcelable
     * creator; newArray returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<TopSupporterDataConfig> {
        override fun createFromParcel(parcel: Parcel): TopSupporterDataConfig {
            return TopSupporterDataConfig(parcel)
        }

        override fun newArray(size: Int): Array<TopSupporterDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
