/*
 * Two-value tag that tells image media apart from video media.
 */
package app.gallery.model

enum class MediaType {
    IMAGE,
    VIDEO
}
