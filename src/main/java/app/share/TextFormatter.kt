@file:JvmName("TextFormatter")

package app.share

/**
 * Tidies user-written text (captions, comments, descriptions) before it is sent or shown: drops the
 * whitespace around it and folds runs of blank lines into a single blank line.
 */
fun sanitize(text: String): String {
    return text.trim().replace(Regex("(\\r?\\n\\s*){3,}"), "\n\n")
}
