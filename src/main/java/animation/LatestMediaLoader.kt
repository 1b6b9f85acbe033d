/*
 * Gathers the file paths of every image and video the media store returns on the external volume
 * into one list, with images first and videos after. Each query asks only for the DATA column and
 * passes no selection or sort order. Rows therefore arrive in the provider's default order, and
 * nothing is filtered.
 */
package animation

import android.content.ContentResolver
import android.os.Build
import android.provider.MediaStore

class LatestMediaLoader(private val resolver: ContentResolver) {

    suspend fun getLatestSelectedMedia(): ArrayList<String> {

        val imagesProjection = arrayOf(MediaStore.Images.Media.DATA)

        val videoProjection = arrayOf(MediaStore.Video.Media.DATA)

        // From Android Q the external volume URI is built by volume name; older releases use the
        // fixed external content URI.
        val imagesUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val videosUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        val mediaFiles = ArrayList<String>()

        // A null cursor skips this block, so a failed query adds no paths instead of throwing; use
        // closes the cursor.
        resolver.query(
            imagesUri,
            imagesProjection,
            null,
            null,
            null,
        )?.use { imagesCursor ->
            val imagesDataColumn = imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

            while (imagesCursor.moveToNext()) {

                val path = imagesCursor.getString(imagesDataColumn)

                mediaFiles.add(path)
            }
        }

        resolver.query(
            videosUri,
            videoProjection,
            null,
            null,
            null,
        )?.use { videosCursor ->

            val videosDataColumn = videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

            while (videosCursor.moveToNext()) {

                val path = videosCursor.getString(videosDataColumn)

                mediaFiles.add(path)
            }
        }


        return mediaFiles
    }
}
