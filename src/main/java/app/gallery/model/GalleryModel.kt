package app.gallery.model

/**
 * Any entry of the gallery lists; itemType tells buckets (600), images (601) and videos (602) apart.
 */
interface GalleryModel {
    val itemType: Int
}
