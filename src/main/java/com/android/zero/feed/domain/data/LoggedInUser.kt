package com.android.zero.feed.domain.data

import android.content.Context
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import app.vaccination.states.GsonHelper as JsonUtils

/**
 * Reads the stored user only once, on first access to this object; later writes to the preference
 * are not picked up here.
 */
object LoggedInUser {
    var loggedInUser : User? = null

    init {
        val sharedPreferences =
            ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        val string = sharedPreferences.getString("user_object", "")
        // The user is stored as JSON; nothing stored means no one is logged in
        loggedInUser = if (string.isNullOrEmpty()) null else JsonUtils.fromJson(string, User::class.java)
    }

    fun getLoggedInUser1(): User? = loggedInUser
}
