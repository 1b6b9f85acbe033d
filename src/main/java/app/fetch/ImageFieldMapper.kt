package app.fetch

import app.image.ImageField
import app.request.MapperContext

/**
 * Mapper Extracting the actual model from an ImageField
 */
class ImageFieldMapper : Mapper<ImageField, Any?> {
    override fun map(value: ImageField, context: MapperContext): Any? {
        // Unwraps the ImageField so later mappers see its image as is.
        return value.image
    }
}
