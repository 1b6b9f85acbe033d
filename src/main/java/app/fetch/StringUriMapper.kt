package app.fetch

import android.net.Uri
import androidx.core.net.toUri
import app.request.MapperContext

/**
 * String mapper parsing the actual string as an Uri.
 */
class StringUriMapper : Mapper<String, Uri> {
    override fun map(value: String, context: MapperContext): Uri {
        // Uri.parse does not validate, so any string yields a Uri.
        return value.toUri()
    }
}
