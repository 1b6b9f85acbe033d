package app.fetch

import android.net.Uri
import androidx.core.net.toUri
import app.request.MapperContext

/**
 * Mapper which translates android resource Uris naming a resource by type and name into
 * Uris that use the resource's numeric identifier.
 */
class AndroidResourceUriMapper : Mapper<Uri, Uri?> {
    override fun map(value: Uri, context: MapperContext): Uri? {
        val isValid =
            value.scheme == "android.resource" && !value.authority.isNullOrBlank()
                    && value.pathSegments.size == 2

        return when {
            !isValid -> null
            else -> {
                val authority = value.authority ?: ""
                // getResourcesForApplication throws NameNotFoundException if the authority package
                // isn't installed.
                val resources = context.androidContext.packageManager.getResourcesForApplication(authority)
                val type = value.pathSegments[0]
                val resId = resources.getIdentifier(value.pathSegments[1], type, authority)

                // getIdentifier returns 0 for an unknown name; that throws IllegalStateException
                // rather than returning null.
                if (resId != 0) "android.resource://$authority/$resId".toUri()
                else error("Invalid android.resource URI: $value")
            }
        }
    }
}
