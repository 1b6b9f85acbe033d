/*
 * Enumerates unlock kinds, each mapped by Gson from the string in its SerializedName.
 */
package com.android.zero.feedlock.model

import com.google.gson.annotations.SerializedName

enum class UnLockType {
    @SerializedName("premium_purchase")
    PREMIUM_PURCHASE,

    @SerializedName("rewarded_ad")
    REWARDED_AD,
}
