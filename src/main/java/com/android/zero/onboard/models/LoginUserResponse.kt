/*
 * Holds the token, User data and multiple flag of a login result.
 */
package com.android.zero.onboard.models

import com.android.zero.feed.data.models.User

data class LoginUserResponse(
    val token: String,
    val user_data: User,
    val multiple: Boolean
)
