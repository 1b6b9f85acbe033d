/*
 * Serializable record of one participant, holding only a nullable user id.
 */
package com.android.shuru.live.beforelive.data

import kotlinx.serialization.Serializable

@Serializable
data class Participants(val user_id: String?)
