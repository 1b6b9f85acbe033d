package app.fetch

import app.request.MapperContext
import java.nio.ByteBuffer

/**
 * Simple mapper that wraps a byte array in a ByteBuffer.
 */
class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(value: ByteArray, context: MapperContext): ByteBuffer {
        // ByteBuffer.wrap shares the array, so later changes to it show through.
        return ByteBuffer.wrap(value)
    }
}
