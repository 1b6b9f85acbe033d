/*
 * One pre-caching entry: uri is the fallback source, and an item with a mediaOriginId but no
 * cdnUrl still awaits CDN generation.
 */
package feed.videocache

import android.net.Uri

data class MediaItemCDNData(
    val mediaId: String,
    val uri: Uri,
    val postId: String,
    val cdnUrl: String? = null,
    val mediaOriginId: String?,
    val mediaOrigin: String?,
    val sendCDNBackToServer: Boolean,
    val sendCDNOtherDetailsToServer: Boolean,
)
