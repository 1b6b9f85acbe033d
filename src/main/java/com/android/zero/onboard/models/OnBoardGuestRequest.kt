/*
 * Guest onboarding payload; gid must be given, the other two default to null.
 */
package com.android.zero.onboard.models

data class OnBoardGuestRequest(
    val firebaseToken: String? = null,
    val gpid: String? = null,
    val gid: String
)
