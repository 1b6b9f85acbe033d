/*
 * Holds subscription strings and is not Parcelable; only premiumIntent lacks a default, so callers
 * must pass it, even as null.
 */
package com.android.zero.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class SubscriptionDetail(
    val premiumIntent : String?,
    val transId : String? = null,
    val subscription : String? = null
)
