/*
 * Pairs the two user lists, app users and synced contacts, into one serializable value.
 */
package com.android.zero.people.model

import com.android.zero.feed.data.models.User
import com.android.zero.onboard.models.SyncContactData
import java.io.Serializable

data class Users(
    val closeAppUsers: List<User>,
    val nonCloseAppUsers: List<SyncContactData>,
) : Serializable
