/*
 * Turns content, document and file Uris into local filesystem paths. It either finds an existing
 * file on external storage or copies the stream into the app's files or cache directory.
 * getPathFromUri dispatches on document authority and then on scheme, and delegates copying to
 * copyToFilesDir or copyToCacheDir. fileExists vets candidate paths, and isCloudStorageUri sends
 * two Drive authorities to the cache copy. Copies overwrite any file with the same name, because
 * the destination name is the provider's display name.
 */
package app.share

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import app.helpers.reportException
import app.helpers.showToast
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object UriPathResolver {
    /**
     * Shared object state, written only in the pre-Marshmallow downloads branch of getPathFromUri
     * and then copied from; nothing here clears it.
     */
    var lastDownloadUri: Uri? = null

    // Checks whether a file exists at the given path
    fun fileExists(filePath: String): Boolean {
        return File(filePath).exists()
    }

    /**
     * Queries the provider for the display name, then streams the content into filesDir under that
     * name and returns the destination path. Any exception, including a null uri or cursor
     * reaching !!, is reported and turns the result into null.
     */
    fun copyToFilesDir(context: Context, uri: Uri?): String? {
        var filePath: String? = null
        try {
            val returnCursor =
                context.contentResolver.query(uri!!, null, null, null, null)
            val nameIndex = returnCursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
            returnCursor.moveToFirst()
            val name = returnCursor.getString(nameIndex)
            val size = java.lang.Long.toString(returnCursor.getLong(sizeIndex))
            // File(name).name keeps only the last path component of the provider's name, so
            // "a/b.jpg" is written as filesDir/b.jpg.
            val file = File(context.filesDir, File(name).name)
            filePath = file.path
            val inputStream = context.contentResolver.openInputStream(uri)
            val outputStream = FileOutputStream(file)
            var read: Int
            // available() is only an estimate. It is capped at 1 MiB, and a zero estimate falls
            // back to 1 MiB: 300000 available gives a 300000-byte buffer, while 0 gives 1048576.
            val bufferSize = inputStream!!.available().coerceAtMost(1024 * 1024)
            val buffers = ByteArray(if (bufferSize > 0) bufferSize else 1024 * 1024)
            // read reports how many bytes it actually filled, which may be fewer than the buffer
            // holds, so only that count is written; -1 ends the loop.
            while (inputStream.read(buffers).also { read = it } != -1) {
                outputStream.write(buffers, 0, read)
            }
            Log.e("File Size", "Size " + file.length())
            inputStream.close()
            outputStream.close()
            Log.e("File Path", "Path $filePath")
            Log.e("File Size", "Size " + file.length())
        } catch (exception: Exception) {
            exception.reportException()
            filePath = null
        }
        return filePath
    }

    /**
     * Same copy as copyToFilesDir but into cacheDir and without !!: a null cursor falls back to
     * column index 0. Exceptions from the query run outside the try and reach the caller, while
     * failures during the copy return null.
     */
    fun copyToCacheDir(uri: Uri, context: Context): String? {
        val returnCursor: Cursor? =
            context.contentResolver.query(uri, null, null, null, null)
        val nameIndex: Int = returnCursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME) ?: 0
        val sizeIndex: Int = returnCursor?.getColumnIndex(OpenableColumns.SIZE) ?: 0
        returnCursor?.moveToFirst()
        val name = returnCursor?.getString(nameIndex) ?: ""
        val size = returnCursor?.getLong(sizeIndex)?.toString() ?: "0"
        val file = File(context.cacheDir, File(name).name)
        try {
            // The elvis return leaves early when the resolver gives no stream, so inputStream is
            // non-null below despite its declared type.
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri) ?: return null
            val outputStream = FileOutputStream(file)
            val maxBufferSize: Int = 1 * 1024 * 1024
            val bytesAvailable: Int = inputStream?.available() ?: 0
            val bufferSize: Int = bytesAvailable.coerceAtMost(maxBufferSize)
            val buffers = ByteArray(if (bufferSize > 0) bufferSize else maxBufferSize)
            while (true) {
                val read = inputStream?.read(buffers)
                if (read == -1) {
                    break
                }
                outputStream.write(buffers, 0, read ?: 0)
            }
            Log.e("File Size", "Size " + file.length())
            inputStream?.close()
            outputStream.close()
            Log.e("File Path", "Path " + file.path)
            Log.e("File Size", "Size " + file.length())
        } catch (e: Exception) {
            Log.e("Exception", e.message ?: "")
            return null
        }
        return file.path
    }

    /**
     * Checks document Uris by authority first (external storage, downloads, media, cloud), then
     * other content Uris, then file Uris, whose path is returned as is. Some branches return a
     * real external path and others a copy in app storage, so the result may not be the original
     * file. A document Uri with an unmatched authority falls through to the scheme check at the
     * end and gives null, because its scheme is content.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // Splits the downloads branch: Marshmallow and later tries the display name under
        // Download/ before using the document id.
        val isMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        if (DocumentsContract.isDocumentUri(context, uri)) {
            when {
                "com.android.externalstorage.documents" == uri.authority -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Document ids look like "primary:DCIM/x.jpg": split[0] is the volume type and
                    // split[1] the relative path, so an id without a colon makes split[1] throw.
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        // Only the primary volume maps to getExternalStorageDirectory; other
                        // volumes go straight to the environment-variable candidates.
                        val filePath = "${Environment.getExternalStorageDirectory()}/${split[1]}"
                        if (fileExists(filePath)) {
                            return filePath
                        }
                    }
                    var filePath = "${System.getenv("SECONDARY_STORAGE")}/${split[1]}"
                    if (fileExists(filePath)) {
                        return filePath
                    }
                    filePath = "${System.getenv("EXTERNAL_STORAGE")}/${split[1]}"
                    if (fileExists(filePath)) {
                        return filePath
                    }
                    // The built string always contains "/", so it is non-empty and is returned
                    // without an existence check.
                    return filePath.takeIf { it.isNotEmpty() }
                }

                "com.android.providers.downloads.documents" == uri.authority -> {
                    if (isMarshmallow) {
                        var cursor: Cursor? = null
                        try {
                            // Requests only DISPLAY_NAME. The path is assumed to be
                            // Download/<name> on primary storage and is used only if a file exists
                            // there.
                            cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
                            if (cursor != null && cursor.moveToFirst()) {
                                val fileName = cursor.getString(0)
                                val path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName
                                if (fileExists(path)) {
                                    cursor.close()
                                    return path
                                }
                            }
                        } finally {
                            cursor?.close()
                        }
                        // Falls back to the document id: a "raw:" id already holds an absolute
                        // path after the prefix, and a numeric id is mapped onto public_downloads
                        // and copied into filesDir.
                        val id = DocumentsContract.getDocumentId(uri)
                        if (!TextUtils.isEmpty(id)) {
                            if (id.startsWith("raw:")) {
                                return id.replaceFirst("raw:".toRegex(), "")
                            }
                            val contentUriPrefixesToTry = arrayOf(
                                "content://downloads/public_downloads",
                                "content://downloads/my_downloads"
                            )
                            try {
                                val contentUri = ContentUris.withAppendedId(
                                    Uri.parse(contentUriPrefixesToTry[0]), java.lang.Long.valueOf(id)
                                )

                                return copyToFilesDir(context, contentUri)

                            } catch (e: NumberFormatException) {
                                return uri.path?.replace("^/document/raw:", "")
                                    ?.replace("^raw:", "")
                            } catch (e: SecurityException) {
                                context.showToast("Unable to load medias")

                            }
                            // Reached after the SecurityException toast; an empty id skips this
                            // block and falls through to the final scheme check, which returns
                            // null.
                            return null
                        }
                    } else {
                        // Before Marshmallow the Download/ name lookup is skipped: "raw:" ids
                        // return their path, and numeric ids are stored in lastDownloadUri and
                        // copied.
                        val id = DocumentsContract.getDocumentId(uri)
                        if (id.startsWith("raw:")) {
                            return id.replaceFirst("raw:".toRegex(), "")
                        }
                        try {
                            lastDownloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLong())
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        lastDownloadUri?.let {

                            return copyToFilesDir(context, it)

                        }

                    }
                }

                "com.android.providers.media.documents" == uri.authority -> {

                    // Media ids are "<type>:<row id>": the type picks the image, video or audio
                    // collection and the row id is appended, so "image:42" gives the images Uri
                    // plus /42. An unknown type leaves contentUri null, copyToFilesDir then fails
                    // on uri!!, and the result is null.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]

                    val contentUri: Uri? = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }

                    val selectionArgs = arrayOf(split[1])

                    return copyToFilesDir(context, contentUri?.let { Uri.withAppendedPath(it, selectionArgs[0]) })
                }

                // Drive documents have no local file, so their content is copied into cacheDir.
                isCloudStorageUri(uri) -> {
                    return copyToCacheDir(uri, context)
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // For this Photos authority the last path segment is returned as is, without checking
            // that it names an existing file.
            if ("com.google.android.apps.photos.content" == uri.authority) {
                return uri.lastPathSegment
            }

            if (isCloudStorageUri(uri)) {
                return copyToCacheDir(uri, context)
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                val returnCursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
                val nameIndex: Int = returnCursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME) ?: 0
                val sizeIndex: Int = returnCursor?.getColumnIndex(OpenableColumns.SIZE) ?: 0
                returnCursor?.moveToFirst()
                val name = returnCursor?.getString(nameIndex) ?: ""
                val size = returnCursor?.getLong(sizeIndex)?.toString() ?: "0"
                val file = File(context.filesDir, File(name).name)
                try {
                    val inputStream: InputStream? = context.contentResolver.openInputStream(uri) ?: return null
                    val outputStream = FileOutputStream(file)
                    val maxBufferSize: Int = 1 * 1024 * 1024
                    val bytesAvailable: Int = inputStream?.available() ?: 0
                    val bufferSize: Int = bytesAvailable.coerceAtMost(maxBufferSize)
                    val buffers = ByteArray(if (bufferSize > 0) bufferSize else maxBufferSize)
                    if (inputStream != null) {
                        while (true) {
                            val read = inputStream.read(buffers)
                            if (read == -1) {
                                break
                            }
                            outputStream.write(buffers, 0, read)
                        }
                    }
                    Log.e("File Size", "Size " + file.length())
                    inputStream?.close()
                    outputStream.close()
                    Log.e("File Path", "Path " + file.path)
                    Log.e("File Size", "Size " + file.length())
                } catch (e: Exception) {
                    Log.e("Exception", e.message ?: "")
                    return null
                }
                return file.path
            } else {
                return copyToFilesDir(context, uri)
            }
        }

        // Every non-document content branch returns above, so this line is reached only by file
        // Uris, by unmatched document authorities, and by downloads branches that did not return.
        return if ("file".equals(uri.scheme, ignoreCase = true)) {
            uri.path
        } else null
    }

    /**
     * Matches exactly two authorities; both the document branch and the plain content branch send
     * these to copyToCacheDir.
     */
    fun isCloudStorageUri(uri: Uri): Boolean {
        return "com.google.android.apps.docs.storage" == uri.authority ||  // Google Drive
                "com.google.android.apps.docs.storage.legacy" == uri.authority  // Google Drive (legacy)
    }
}
