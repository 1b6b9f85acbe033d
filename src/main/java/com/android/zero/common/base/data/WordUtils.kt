package com.android.zero.common.base.data

/** Word-case helpers for names and labels shown in the UI. */
object WordUtils {

    /**
     * Upper-cases the first letter of each whitespace-separated word and leaves the rest as it is;
     * null stays null. "ravi kumar" gives "Ravi Kumar".
     */
    @JvmStatic
    fun capitalize(str: String?): String? {
        if (str.isNullOrEmpty()) return str
        val out = StringBuilder(str.length)
        var startOfWord = true
        for (ch in str) {
            if (Character.isWhitespace(ch)) {
                startOfWord = true
                out.append(ch)
            } else if (startOfWord) {
                out.append(Character.toTitleCase(ch))
                startOfWord = false
            } else {
                out.append(ch)
            }
        }
        return out.toString()
    }
}
