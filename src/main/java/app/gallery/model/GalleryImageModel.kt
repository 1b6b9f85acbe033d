/*
 * Gallery image entry with a nullable path, a mutable selection flag and default item type 601.
 */
package app.gallery.model

data class GalleryImageModel(
    override val mediaPath: String?,
    override var selected: Boolean,
    override val itemType: Int = 601
) : GalleryModel, GalleryMediaItem
