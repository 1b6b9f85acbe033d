/*
 * Account entry read by Gson from short JSON keys, passed between screens as a Parcelable, and
 * holding the auth token, the user profile and a flag for multiple accounts.
 */
package com.android.zero.call

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.User
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * When built in Kotlin without an id, each instance gets a new random UUID.
 */
@Parcelize
data class UserAccountDataConfig(
    @SerializedName("id")
    override val id: String? = UUID.randomUUID().toString(),

    @SerializedName("ty")
    override val type: String,

    @SerializedName("token")
    val authToken: String,

    @SerializedName("user_data")
    val user: User,

    @SerializedName("multiple")
    var multiple: Boolean = false
) : WidgetDataConfig()
