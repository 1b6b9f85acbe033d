/*
 * Stores the starting screen, selected pin, share type, applied count and referring user for a
 * profile pin screen, all set in one initValues call. The defaults of initValues match the fields'
 * initial values. A later call that leaves an argument out therefore resets that field instead of
 * keeping its earlier value.
 */
package com.android.zero.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import app.models.ProfileSection
import app.ui.compose.ShareContentType
import app.vaccination.states.GsonHelper
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.ProfilePinModel

class ProfilePinFragmentViewModel : ViewModel() {
    var initialAppliedCount: Int = 0
    var initialScreen: ProfileSection? = ProfileSection.SELECTION
    var initialSelectedPin: ProfilePinModel? = null
    var initialShareType: ShareContentType = ShareContentType.CARD
    var referringUser: User? = null

    fun initValues(
        initialScreen: ProfileSection? = ProfileSection.SELECTION,
        initialSelectedPin: ProfilePinModel? = null,
        referringUser: User? = null,
        initialShareTypeParam: ShareContentType = ShareContentType.CARD,
        initialAppliedCount: Int = 0
    ) {
        this.initialScreen = initialScreen
        this.initialSelectedPin = initialSelectedPin
        this.initialShareType = initialShareTypeParam
        // Falls back to the stored user when no referring user is given
        val user: User? = referringUser ?: run {
            val pref =
                ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            val userJson = pref.getString("user_object", "")
            // If the user_object entry is missing or empty, nothing is parsed and the referring
            // user stays null.
            if (userJson.isNullOrEmpty()) null else GsonHelper.fromJson(userJson, User::class.java)
        }

        this.referringUser = user
        this.initialAppliedCount = initialAppliedCount
    }
}
