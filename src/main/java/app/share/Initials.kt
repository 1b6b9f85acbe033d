package app.share

import android.text.TextUtils
import com.android.zero.common.base.data.WordUtils

/**
 * The capitalised first letters of at most the first two space-separated words of [name]:
 * "ada king lovelace" gives "AK", null or "" gives "".
 */
fun getInitials(name: String?): String {
    if (TextUtils.isEmpty(name)) return ""
    val words = name!!.split(" ")
    var initials = ""
    for (i in words.indices) {
        if (words[i].isNotEmpty()) {
            initials += WordUtils.capitalize(words[i][0].toString())
        }
        if (i == 1) break
    }
    return initials
}
