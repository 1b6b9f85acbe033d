/*
 * Pairs an optional string key with an optional string value.
 */
package com.android.zero.feed.data.models.geocode

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class KeyValue(val key: String?, val value: String?)
