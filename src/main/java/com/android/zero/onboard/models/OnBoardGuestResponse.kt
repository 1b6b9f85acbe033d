/*
 * Guest onboarding result carrying a token and a uid string.
 */
package com.android.zero.onboard.models

data class OnBoardGuestResponse(
    val token: String,
    val uid: String
)
