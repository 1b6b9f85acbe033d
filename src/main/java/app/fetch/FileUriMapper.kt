package app.fetch

import android.net.Uri
import app.helpers.isContentUri
import app.request.MapperContext
import java.io.File

/**
 * Mapper that translates a Uri with a file scheme or no scheme and an absolute path
 * to a File object.
 */
class FileUriMapper : Mapper<Uri, File?> {
    override fun map(value: Uri, context: MapperContext): File? {
        // Accepts only non-content URIs with no scheme or a file scheme and a rooted, non-empty
        // path, e.g. "/a/b.jpg"; others map to null.
        val isFileMapping = !value.isContentUri() && (value.scheme == null || value.scheme == "file") &&
                (value.path ?: "").startsWith('/') && value.pathSegments.firstOrNull() != null

        return when {
            !isFileMapping -> null
            value.scheme == "file" -> value.path?.let { File(it) }
            else -> File(value.toString())
        }
    }
}
