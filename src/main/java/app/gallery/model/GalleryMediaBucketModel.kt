/*
 * Gallery album entry with a cover path and item count and default item type 600; it has no
 * selection flag.
 */
package app.gallery.model

data class GalleryMediaBucketModel(

    val id: String?,
    val name: String?,
    val coverImagePath: String?,
    val mediaCount: Int?,
    override val itemType: Int = 600,
) : GalleryModel
