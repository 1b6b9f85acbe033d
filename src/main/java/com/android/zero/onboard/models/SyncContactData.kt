package com.android.zero.onboard.models

import java.io.Serializable

/**
 * One phone contact, as sent to the server by the contact sync and returned in the people list for
 * contacts who don't use the app yet (shown with an invite button).
 */
data class SyncContactData(
    val name: String?,
    val phoneNumber: String?,
    val countryCode: String?,
) : Serializable {

    /** The avatar text when there is no photo: the upper-cased first letters of the name's first two words. */
    val initials: String
        get() = name.orEmpty().trim().split(Regex("\\s+"))
            .filter { it.isNotEmpty() }
            .take(2)
            .joinToString("") { it.substring(0, 1).uppercase() }
}
