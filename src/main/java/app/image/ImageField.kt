package app.image

/**
 * Wraps the model of an image (a url, uri, file or drawable) for the image loader; ImageFieldMapper
 * unwraps it again.
 */
class ImageField(val image: Any?)
