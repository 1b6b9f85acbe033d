/*
 * Holds a user id, name, live flag and cUrl; only cUrl may be null.
 */
package com.android.shuru.live.beforelive.data

import kotlinx.serialization.Serializable

@Serializable

data class UserHandleResponse(
   val user_id: String,
val name: String,
val cUrl: String?,
val live: Boolean
)
