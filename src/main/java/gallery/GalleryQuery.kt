package gallery

import android.content.ContentResolver
import android.provider.MediaStore

/**
 * File paths of the newest images and videos this app may read (with partial media access: the
 * ones the user picked), newest first, at most four (the most a post takes).
 */
fun queryLatestMedia(resolver: ContentResolver): ArrayList<String> {
    val paths = ArrayList<String>()
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
    val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)"
    val args = arrayOf(
        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
    )
    resolver.query(
        MediaStore.Files.getContentUri("external"),
        projection,
        selection,
        args,
        "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
    )?.use { cursor ->
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
        while (cursor.moveToNext() && paths.size < 4) {
            cursor.getString(dataColumn)?.let { paths.add(it) }
        }
    }
    return paths
}
