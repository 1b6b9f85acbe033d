package app.size

/**
 * How an image is fitted into the size it is loaded for: FILL covers the whole target (the image
 * may be cropped), FIT keeps the whole image inside it.
 */
enum class Scale {
    FILL,
    FIT,
}
