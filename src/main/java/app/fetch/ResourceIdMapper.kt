/*
 * Turns a number into an android.resource Uri in the app's own package, or null when no resource
 * has that id.
 */
package app.fetch

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import app.request.MapperContext

/**
 * Mapper decoding Resource IDs and returning corresponding Android resource uris.
 *
 */
class ResourceIdMapper : Mapper<Number, Uri?> {
    override fun map(value: Number, context: MapperContext): Uri? {
        // toInt truncates, so 2.9 becomes 2; a Long keeps only its low 32 bits.
        val resId = value.toInt()
        val androidContext = context.androidContext
        // An unknown id throws NotFoundException, caught here so the result is null.
        val resource = try {
            androidContext.resources.getResourceEntryName(resId)
        } catch (_: Resources.NotFoundException) {
            null
        }
        return when (resource != null) {
            true -> "android.resource://${context.androidContext.packageName}/$resId".toUri()
            else -> null
        }
    }
}
