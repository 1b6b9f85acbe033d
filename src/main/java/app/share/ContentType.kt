/*
 * Enumerates three content kinds, with lowercase constant names.
 */
package app.share

enum class ContentType {
    story,
    user,
    comment
}
