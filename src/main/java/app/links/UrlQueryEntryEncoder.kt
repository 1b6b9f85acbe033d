/*
 * Turns one map entry into key=value text, encoding only the value; it serves as the transform for
 * joinToString.
 */
package app.links

import android.net.Uri

object UrlQueryEntryEncoder : (Map.Entry<String, String?>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, String?>): CharSequence {
        return "${entry.key}=${Uri.encode(entry.value)}"
    }

}
