/*
 * Picks a language code for the app from the system's primary locale, falling back to "en" when
 * that code is not in SUPPORTED_LANGUAGES. Only when the result is "en" and remote config sets
 * isStateLangDefault does it look further. It then swaps in a stored "state_language" if the
 * "first_open_in_this_build" flag is set.
 */
package app.share

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

object LanguageResolver {
    val SUPPORTED_LANGUAGES = listOf("hi", "en", "as", "bn", "gu", "gu", "hi", "kn", "ml", "mr", "or", "pa", "ta", "te")

    fun resolveLanguage(): String {
        // Android N added a locale list, so its first entry is read there, while older versions
        // expose a single locale.
        var defaultLang = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Resources.getSystem().configuration.locales[0].language
        else Resources.getSystem().configuration.locale.language

        if (!SUPPORTED_LANGUAGES.contains(defaultLang)) {
            defaultLang = "en"
        }

        if(defaultLang == "en"){
            if(FirebaseRemoteConfigUtil.isStateLangDefault){
                val sharedPreferences = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                // A missing flag reads as false, which keeps "en".
                val isFirstInstall = sharedPreferences.getBoolean("first_open_in_this_build", false)

                if (isFirstInstall) {
                    val sharedPreferences = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    sharedPreferences.getString("state_language", null)?.let {
                        defaultLang = it
                    }
                }
            }
        }
        return defaultLang
    }
}
