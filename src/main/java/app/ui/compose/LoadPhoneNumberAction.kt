/*
 * Action that fills the phone state from the private USER_PREF preferences and sets the link type
 * to its WHATSAPP value.
 */
package app.ui.compose

import android.content.Context

class LoadPhoneNumberAction(
    private val phoneNumber: androidx.compose.runtime.MutableState<String>,
    private val context: Context,
    private val socialLinkType: androidx.compose.runtime.MutableState<SocialLinkType>
) : () -> Unit {
    override fun invoke() {
        // A missing key yields an empty string.
        phoneNumber.value = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("PHONE_NUMBER", "") ?: ""
        socialLinkType.value = SocialLinkType.WHATSAPP
    }
}
