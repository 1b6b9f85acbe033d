/*
 * Sealed contract shared by image and video entries: a nullable path and a selection flag that can
 * be changed in place.
 */
package app.gallery.model

sealed interface GalleryMediaItem : GalleryModel {
    val mediaPath : String?
    var selected : Boolean
}
