package com.android.zero.common.ads

import android.content.SharedPreferences

/** Stores the current time under [key] in [prefs] (when an ad was last shown or dismissed). */
fun putCurrentTime(prefs: SharedPreferences, key: String) {
    AdUtils2.putCurrentTime(prefs.edit(), key)
}
