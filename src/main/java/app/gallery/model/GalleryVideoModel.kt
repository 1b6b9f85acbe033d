/*
 * Gallery video entry that adds a duration and a text size to the shared media fields; its default
 * item type is 602.
 */
package app.gallery.model

data class GalleryVideoModel(
    override val mediaPath: String?,
    override var selected: Boolean,
    val videoDuration: Long,
    val videoSize: String?,
    override val itemType: Int = 602
) : GalleryModel, GalleryMediaItem
