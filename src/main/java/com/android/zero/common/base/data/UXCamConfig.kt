/*
 * Holds mutable session recording switches with per-state, per-user and total session caps.
 */
package com.android.zero.common.base.data

data class UXCamConfig(
    var recordSessions: Boolean,
    var maxSessionPerState: Int,
    var maxSessionPerUser: Int,
    var totalSessions: Int,

    )
