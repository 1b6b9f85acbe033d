/*
 * Saves post media (videos and images) into shared device storage and can optionally share it
 * afterwards. downloadPostMedia picks a source by media kind. Videos go through downloadVideo,
 * then startVideoDownload, then getVideoUri, while images go through downloadMediaAndGetUri. The
 * resulting Uri is passed to onPostMediaDownloaded, which reports it, can open a share chooser
 * with a short link, and starts watermark stitching. The CommonViewModel downloading flag is set
 * when a download starts and is cleared in each branch, either directly or in the download
 * callback. Bitmaps are written by saveImage, which uses MediaStore on Android Q and above and a
 * folder under external storage below Q.
 */
package app.share

import app.share.CommonUtils
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.viewmodels.CommonViewModel
import app.base.BaseActivity
import precaching.MediaPreCaching
import app.helpers.reportException
import app.helpers.showToast
import app.links.addUtmParams
import app.net.gzip.BaseRemoteDataSource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Runs after a download finishes. The Uri goes to the caller's callback first, then an event is
 * logged, then the optional share and stitching steps run. Sharing needs both shareAfterDownload
 * and a non-null postId, and the chooser opens only once createShortLink delivers its link.
 */
fun onPostMediaDownloaded(
    downloadedVideoUri: (uri: Uri) -> Unit,
    shareAfterDownload: Boolean,
    postId: String?,
    activity: BaseActivity,
    item: MediaItem,
    shareText: String?,
    uri: Uri
) {
    downloadedVideoUri(uri)

    EventTracker.trackEvent("post_download", false)

    if (shareAfterDownload && postId != null) {
        // UTM parameters are added to the post URL before it is shortened. In the share text,
        // listOfNotNull drops whichever of shareText and shortLink is null, so "Look" plus link L
        // gives "Look\nL", and a null shareText gives just L.
        createShortLink(
            activity,
            ("https://www.app.example/post/" + postId).addUtmParams(
                "POST",
                "download",
                "download_sheet"
            )
        ) { shortLink ->
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // The MIME type is read from the resolver for this Uri, so the chooser offers
                // targets for the stored file's real type, image or video.
                type = activity.contentResolver.getType(uri)
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, listOfNotNull(shareText, shortLink).joinToString("\n"))
                // The read grant lets the receiving app open a content Uri that belongs to this
                // app's provider or MediaStore entry.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(Intent.createChooser(shareIntent, null))
        }
    }

    // Stitch the watermark on the post
    val mediaId = item.id
    // The cast is reached only when isVideo() is true. Stitching runs when isWatermarkPresent is
    // false or null, and only if both postId and the item id are present.
    if (item.isVideo() && (item as VideoMediaItem).isWatermarkPresent != true && postId != null && mediaId != null) {
        startStitching(uri, postId, mediaId, "en", null)
    }
}

/**
 * Builds the base MediaStore row for a new file. DATE_ADDED is stored in seconds and DATE_TAKEN in
 * milliseconds. getVideoUri also uses this row and overwrites its MIME type with video/mp4.
 */
fun createImageContentValues(fileName: String): ContentValues {
    val values = ContentValues()
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
    values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
    return values
}

/**
 * Entry point for saving a feed item. A null item returns before the downloading flag is touched.
 * With notifyOnDownload false, onPostMediaDownloaded never runs, so downloadedVideoUri, sharing
 * and stitching are all skipped, although the file is still saved.
 */
fun downloadPostMedia(
    activity: BaseActivity,
    item: MediaItem?,
    shareAfterDownload: Boolean = false,
    postId: String? = null,
    shareText: String? = null,
    notifyOnDownload: Boolean = true,
    downloadedVideoUri: (uri: Uri) -> Unit = { }
) {
    item ?: return

    // Above Q the permission request is made with a null callback, so the download below starts
    // without waiting for the user's answer.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        requestStoragePermission(activity, null)
    }

    // Each branch below clears this flag, either at once or inside its download callback, so
    // observers see "downloading" only while a transfer is pending.
    CommonViewModel.setPostMediaIsDownloading(true)

    if (item.isVideo()) {
        EventTracker.trackEvent("post_download_started", false)
        item as VideoMediaItem
        // Video sources are tried in this order: brandingPath if it is a video file, otherwise a
        // CDN URL built from mediaOriginId. A null brandingPath reaches the outer elvis, which
        // clears the flag and downloads nothing.
        item.brandingPath?.let { brandingPath ->
            if (FileUtilities.isVideoFile(brandingPath)) {
                activity.downloadVideo(brandingPath) { uri ->
                    CommonViewModel.setPostMediaIsDownloading(false)
                    if (notifyOnDownload && uri != null) {
                        onPostMediaDownloaded(
                            downloadedVideoUri,
                            shareAfterDownload,
                            postId,
                            activity,
                            item,
                            shareText,
                            uri
                        )
                    }
                }
            } else {
                // mediaOrigin is force-unwrapped once mediaOriginId is present. A null
                // mediaOriginId falls through to the elvis below, which only clears the flag.
                item.mediaOriginId?.let { mediaOriginId ->
                    MediaPreCaching.generateCDN(
                        mediaOriginId,
                        null,
                        null,
                        item.mediaOrigin!!
                    ) { cdnUrl ->
                        // The generated CDN url is then downloaded like a branding path; with no
                        // url the flag is cleared and nothing is reported.
                        if (cdnUrl.isNullOrEmpty()) {
                            CommonViewModel.setPostMediaIsDownloading(false)
                            return@generateCDN
                        }
                        activity.downloadVideo(cdnUrl) { uri ->
                        CommonViewModel.setPostMediaIsDownloading(false)
                        if (notifyOnDownload && uri != null) {
                            onPostMediaDownloaded(
                                downloadedVideoUri,
                                shareAfterDownload,
                                postId,
                                activity,
                                item,
                                shareText,
                                uri
                            )
                        }
                        }
                    }
                } ?: CommonViewModel.setPostMediaIsDownloading(false)
            }
        } ?: CommonViewModel.setPostMediaIsDownloading(false)
    } else if (item.isImage()) {
        // Images are saved from thumbnailPath. The flag is cleared whether or not a Uri comes
        // back.
        activity.downloadMediaAndGetUri(item.thumbnailPath, true) { uri ->
            CommonViewModel.setPostMediaIsDownloading(false)
            if (notifyOnDownload && uri != null) {
                onPostMediaDownloaded(
                    downloadedVideoUri,
                    shareAfterDownload,
                    postId,
                    activity,
                    item,
                    shareText,
                    uri
                )
            }
        }
    } else {
        // Items that are neither a video nor an image only clear the flag.
        CommonViewModel.setPostMediaIsDownloading(false)
    }
}

/**
 * Loads an image through Glide and can draw a bottom gradient plus the branding logo onto it
 * before saving it with saveImageToGallery. callBack receives (uri, true) after a save attempt,
 * and that uri can still be null. It receives (null, false) when the activity is finishing or
 * destroyed, when the load fails, or when storage permission was not already granted.
 */
fun BaseActivity.loadBrandedBitmap(
    imageURL: String,
    res: Resources,
    user: User?,
    fileName: String?,
    skipBranding: Boolean = false,
    showToast: Boolean? = true,
    callBack: (Uri?, Boolean) -> Unit
) {
    if (!isDestroyed && !isFinishing) {
        Glide.with(this)
            .asBitmap()
            .load(imageURL)
            .into(object : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    var brandedBitmap = resource
                    if (!skipBranding) {
                        // The logo width is 30% of the image width using integer arithmetic, so a
                        // width of 1080 gives 1080*30/100 = 324.
                        val percentage: Float = if (resource.height < resource.width) {
                            (resource.width * 30 / 100).toFloat()
                        } else {
                            (resource.width * 30 / 100).toFloat()
                        }
                        // The height keeps a 91:23 width-to-height ratio. For a width of 324 this
                        // gives 324/91*23 ≈ 81.9, which toInt below truncates to 81.
                        val heightAfterResize = percentage / 91 * 23
                        val logoBitmap =
                            if (UserPrefs.getLanguage(this@loadBrandedBitmap.applicationContext) == "en") {
                                BitmapUtils.loadScaledBitmap(
                                    R.drawable.app_branding,
                                    percentage.toInt(),
                                    heightAfterResize.toInt(),
                                    res
                                )
                            } else {
                                BitmapUtils.loadScaledBitmap(
                                    R.drawable.app_branding,
                                    percentage.toInt(),
                                    heightAfterResize.toInt(),
                                    res
                                )
                            }
                        // The gradient is scaled to the full image width and a fixed height of 80
                        // px. It is placed at y = image height − gradient height, so it sits flush
                        // with the bottom edge.
                        val gradientBitmap = BitmapUtils.loadScaledBitmap(
                            R.drawable.branding_bottom_gradient,
                            resource.width,
                            80,
                            res
                        )!!
                        val gradientMerged = BitmapUtils.composeBitmap(
                            resource,
                            gradientBitmap,
                            0f,
                            resource.height.toFloat() - gradientBitmap.height,
                            0f,
                            R.color.brown_color
                        )
                        logoBitmap!!
                        // The logo is drawn onto the gradient-merged bitmap, not the raw resource.
                        // Its y offset is image height − logo height, so its bottom edge lines up
                        // with the image's bottom edge.
                        brandedBitmap = BitmapUtils.composeBitmap(
                            gradientMerged,
                            logoBitmap,
                            0f,
                            resource.height.toFloat() - logoBitmap.height,
                            0f,
                            R.color.brown_color
                        )
                    }
                    // With no profile image URL, saving waits on storage permission, and any
                    // status other than ALREADY_GRANTED yields (null, false). With a URL, saving
                    // runs once the profile bitmap load completes, and no permission request is
                    // made.
                    if (user?.imageUrl == null) {
                        requestStoragePermission(this@loadBrandedBitmap) { isGranted ->
                            if (isGranted == PermissionGrantStatus.ALREADY_GRANTED) {
                                callBack(saveImageToGallery(brandedBitmap, fileName, showToast), true)
                            } else {
                                callBack(null, false)
                            }
                        }
                    } else {
                        CommonUtils.logDebug("DownloadExt", "1")
                        val imageUrl = user.imageUrl
                        val onProfileBitmapLoaded: (Bitmap?) -> Unit = { _ ->
                            callBack(saveImageToGallery(brandedBitmap, fileName, showToast), true)
                        }
                        // Falls back to the callback with null when the URL is empty or the load fails
                        this@loadBrandedBitmap.loadBitmapFromUrl(imageUrl, onProfileBitmapLoaded)
                    }
                }

                // A failed Glide load reports (null, false) and saves nothing.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callBack(null, false)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        return
    }
    // Reached only when the activity is destroyed or finishing, so Glide is never started on it.
    callBack(null, false)
}

/**
 * Logs the start of a download and then hands off to startVideoDownload. On Q and below, the
 * download waits for a storage permission status of ALREADY_GRANTED, and any other status sends
 * null to the callback. Newer versions start at once without asking.
 */
fun BaseActivity.downloadVideo(
    videoUrl: String,
    fileName: String? = null,
    fallbackUrl: String? = null,
    isBlockSave: Boolean? = false,
    callback: (videoUri: Uri?) -> Unit
) {
    analytics.logEventWithAction("downloading_steps", "started")

    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        requestStoragePermission(this) { isGranted ->
            if (isGranted == PermissionGrantStatus.ALREADY_GRANTED) {
                startVideoDownload(videoUrl, fileName, fallbackUrl, isBlockSave, callback)
            } else {
                callback(null)
            }
        }
    } else {
        startVideoDownload(videoUrl, fileName, fallbackUrl, isBlockSave, callback)
    }
}

/**
 * Returns the app's user-visible label. It names the media folders, for example "<label>-Videos"
 * and "<label>-Images".
 */
fun Activity.getAppName(): String {
    return applicationInfo.loadLabel(packageManager).toString()
}

/**
 * Draws the view into a new ARGB_8888 bitmap of its current size. The view must already be laid
 * out, because a zero width or height makes createBitmap throw. Calling layout with the view's
 * existing bounds leaves its position unchanged before drawing.
 */
fun Activity.getBitmapFromView(v: View): Bitmap {
    val bitmap = Bitmap.createBitmap(
        v.width,
        v.height, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    v.layout(v.left, v.top, v.right, v.bottom)
    v.draw(canvas)
    return bitmap
}

/**
 * Maps a null showToast to true. filePath is passed on as the display file name used by saveImage.
 */
fun Activity.saveImageToGallery(
    resource: Bitmap,
    filePath: String? = null,
    showToast: Boolean? = true
): Uri? {
    return saveImage(resource, showToast ?: true, filePath)
}

/**
 * Streams a downloaded body into shared storage and returns a Uri to the saved video. It returns
 * null for a null body or on any exception. On Q and above it writes through a MediaStore row
 * under Movies/<app>-Videos. Below Q it writes a file to <external storage>/<app>-Videos and
 * returns a FileProvider Uri. A non-null body is closed in finally, and a success or fail event is
 * logged at the end.
 */
suspend fun BaseActivity.getVideoUri(
    videoFile: ResponseBody?,
    videoUrl: String,
    fileName: String?,
    isBlockSave: Boolean?
): Uri? {
    var videoUri: Uri? = null
    videoFile ?: return videoUri
    try {
        // The default name is a generated name with ".mp4" appended. A caller-supplied fileName is
        // used exactly as given, with no extension added.
        val newFile = fileName ?: "${FileUtilities.generateFileName(FileUtilities.FILE_TYPE_MP4)}.mp4"
        val inputStream = videoFile.source().inputStream()
        var outputStream: OutputStream? = null
        val folderName = Environment.getExternalStorageDirectory().absolutePath +
                "${File.separator}${getAppName()}-Videos"
        val folder = File(folderName)
        // The folder is created before the version check, so it is made on every Android version.
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val destinationFile = File(folder, newFile)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val videoRelativePath =
                "${Environment.DIRECTORY_MOVIES}${File.separator}${getAppName()}-Videos"
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, newFile)
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                put(MediaStore.Video.Media.RELATIVE_PATH, videoRelativePath)
            }
            // insert returns null when no row can be created. Then outputStream stays null,
            // nothing is written, and the method returns null after logging a fail event.
            videoUri = contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )
            videoUri?.let { contentUri ->
                File(contentUri.path)
            }
            outputStream = videoUri?.let { contentUri ->
                contentResolver.openOutputStream(contentUri)
            }
        } else {
            val savedVideoFilePath = destinationFile.absolutePath
            contentResolver?.let {
                val content = createImageContentValues(newFile).apply {
                    put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                    put(MediaStore.Video.Media.DATA, savedVideoFilePath)
                }
                // The authority must match a provider declared as "<packageName>.provider". If
                // getUriForFile throws, the catch below clears the Uri and null is returned.
                videoUri = FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider",
                    destinationFile
                )
                outputStream = FileOutputStream(destinationFile)
            }
            MediaScanner(applicationContext, destinationFile)
        }
        // Copies the body in 4 KB chunks on the IO dispatcher until read returns -1. The toast
        // then runs on Main and is suppressed when isBlockSave is true.
        outputStream?.use { out ->
            withContext(Dispatchers.IO) {
                val buffer = ByteArray(4096)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    out.write(buffer, 0, read)
                }
                out.flush()
                inputStream.close()
                outputStream?.close()
            }

            withContext(Dispatchers.Main) {
                if (isBlockSave != true) {
                    showToast(getString(R.string.media_saved))
                }
            }
        }
    } catch (e: java.lang.Exception) {
        // On Q and above the partly written MediaStore row is deleted, so a failed download leaves
        // no empty entry. The Uri is then cleared so the caller receives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            videoUri?.let { contentResolver.delete(it, null, null) }
        }
        videoUri = null
        showToast(getString(R.string.unable_to_download_media))
        e.printStackTrace()
        analytics.logEventWithAction(
            "downloading_steps",
            "fail: $videoUrl"
        )
    } finally {
        videoFile.close()
    }

    analytics.logEventWithAction(
        "downloading_steps",
        if (videoUri != null) "success" else "fail: $videoUrl"
    )
    CommonUtils.logDebug("DownloadExt", "videoUri " + videoUri)
    return videoUri
}

/**
 * Writes the bitmap at quality 100 and returns the MediaStore Uri of the new row, or null if no
 * row was inserted. A null filePath gets a generated ".jpg" name. For example, "a.png" is saved as
 * PNG, while "a.jpg" and any other type stay JPEG.
 */
fun Activity.saveImage(
    bitmap: Bitmap,
    showToast: Boolean = true,
    filePath: String? = null
): Uri? {
    var outputStream: OutputStream? = null
    var uri: Uri? = null
    val imageName: String = filePath ?: "${FileUtilities.generateFileName(FileUtilities.FILE_TYPE_JPG)}.jpg"
    val fileNameType = FileUtilities.getFileNameType(imageName)
    var imageCompressFormat =
        Bitmap.CompressFormat.JPEG
    // Only a PNG file name switches to PNG. Every other type keeps JPEG. PNG ignores the quality
    // value of 100.
    if (fileNameType == FileUtilities.FILE_TYPE_PNG) {
        imageCompressFormat =
            Bitmap.CompressFormat.PNG
    }
    // On Q and above the image goes to Pictures/<app>-Images through RELATIVE_PATH. A null insert
    // leaves outputStream null, so nothing is written and null is returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Relative path inside the default pictures directory
        val imagesDir = Environment.DIRECTORY_PICTURES + File.separator +
                this.getAppName() + "-Images"
        contentResolver?.let { contentResolver ->

            val values = createImageContentValues(imageName).apply {
                put(MediaStore.Images.Media.RELATIVE_PATH, imagesDir)
            }

            uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            outputStream = uri?.let { uri ->
                contentResolver.openOutputStream(uri)
            }

        }
    } else {
        // Below Q, the row's DATA column points at <external storage>/<app>-Images/<name>. The
        // resolver stream is closed and replaced by a FileOutputStream on that same path, so the
        // bytes go straight to the file the row points at. Any exception is reported and not
        // rethrown.
        try {
            // Create a directory if it doesn't exist
            val imagesDir = File(
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + this.getAppName() + "-Images"
            )
            if (!imagesDir.exists()) {
                imagesDir.mkdirs()
            }
            // getting the complete image path
            val image = File(imagesDir, imageName)
            val savedImagePath = image.absolutePath
            contentResolver?.let { contentResolver ->

                val values = createImageContentValues(imageName).apply {
                    put(MediaStore.Images.Media.DATA, savedImagePath)
                }
                uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                outputStream = uri?.let { uri ->
                    contentResolver.openOutputStream(uri)
                }
            }
            outputStream?.close()
            // Getting the outputstream to create the file
            outputStream = FileOutputStream(image)
        } catch (e: java.lang.Exception) {
            e.reportException()
        }
    }

    // The toast shows only when a stream was obtained. use closes the stream even if compress
    // throws.
    outputStream?.use { stream ->
        bitmap.compress(
            imageCompressFormat,
            100,
            stream
        )
        stream.close()
        if (showToast) {
            showToast(getString(R.string.media_saved))
        }
    }
    return uri
}

/**
 * Saves a bitmap into app-specific storage and returns a FileProvider content Uri, not a
 * MediaStore entry. On Q and above the folder is getExternalFilesDir("appdata")/<NotificationMedia
 * name>; below Q it is a subfolder of filesDir. Errors while setting up and while writing are
 * caught and reported separately. A Uri obtained before a write failure is still returned.
 */
fun Context.saveNotificationImage(
    bitmap: Bitmap,
    showToast: Boolean = true,
    filePath: String? = null
): Uri? {
    var outputStream: OutputStream? = null
    var uri: Uri? = null
    val imageName: String =
        filePath ?: "${FileUtilities.generateFileName(FileUtilities.FILE_TYPE_JPG)}.jpg"
    val fileNameType = FileUtilities.getFileNameType(imageName)
    var imageCompressFormat =
        Bitmap.CompressFormat.JPEG
    if (fileNameType == FileUtilities.FILE_TYPE_PNG) {
        imageCompressFormat =
            Bitmap.CompressFormat.PNG
    }
    try {
        // Create a directory if it doesn't exist
        val imageFile: File
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val parentFolder = getExternalFilesDir("appdata")
            // The comparison is false for a null parent as well as for an existing folder, so
            // mkdirs runs only when the folder is known to be missing.
            if (parentFolder?.exists() == false)
                parentFolder.mkdirs()
            val notificationDir = File(parentFolder, NotificationType.NotificationMedia.name)
            if (!notificationDir.exists())
                notificationDir.mkdirs()
            imageFile = File(notificationDir, imageName)
        } else {
            val imagesDir = File(filesDir, "Images-1090")
            if (!imagesDir.exists()) {
                imagesDir.mkdirs()
            }
            // getting the complete image path
            imageFile = File(imagesDir, imageName)
        }
        // getUriForFile requires the file's directory to be covered by the provider's configured
        // paths. If it throws, the catch skips creating outputStream, and null is returned with
        // nothing written.
        contentResolver?.let { contentResolver ->

            uri = FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".provider",
                imageFile
            )
            uri?.let { uri ->
                contentResolver.openOutputStream(uri)?.close()
            }

        }
        // Getting the outputstream to create the file
        outputStream = FileOutputStream(imageFile)
    } catch (e: java.lang.Exception) {
        e.reportException()
    }
    try {
        outputStream?.use { stream ->
            bitmap.compress(
                imageCompressFormat,
                100,
                stream
            )
            stream.close()
            if (showToast) {
                showToast(getString(R.string.media_saved))
            }
        }
    } catch (e: java.lang.Exception) {
        e.reportException()
    }
    return uri
}

/**
 * Renders the view the same way as getBitmapFromView and saves the result straight to the gallery
 * under a generated ".jpg" name. The toast is off by default, and the saveImage Uri is returned.
 */
fun Activity.captureAndSaveView(
    v: View,
    showToast: Boolean = false
): Uri? {
    val bitmap = Bitmap.createBitmap(
        v.width,
        v.height, Bitmap.Config.ARGB_8888
    )

    // Bind a canvas to it
    val canvas = Canvas(bitmap)

    with(v) {
        layout(left, top, right, bottom)
        draw(canvas)

    }

    return saveImageToGallery(bitmap, showToast = showToast)
}

/**
 * Reads one column, DATA by default, from the first row the resolver returns for uri. A null uri,
 * an empty cursor or a missing column throws inside the try, and each of these is reported and
 * gives null.
 */
fun getFilePathFromUri(uri: Uri?, columnName: String = MediaStore.Images.ImageColumns.DATA): String? {
    var path: String? = null
    try {
        val cursor = ApplicationContext.context.contentResolver.query(uri!!, null, null, null, null)
        cursor?.use { cursor ->
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(columnName)
            path = cursor.getString(idx)
            cursor.close()
        }
    } catch (e: java.lang.Exception) {
        e.reportException()
    }
    return path
}

/**
 * Runs in lifecycleScope, so the work is cancelled if the activity is destroyed, and the callback
 * then never fires. Each download attempt runs on IO, and its exception is reported and turned
 * into null. The fallback URL is tried only when the main URL yields null and fallbackUrl is not
 * empty. getVideoUri is called from Main and switches to IO itself for the byte copy.
 */
fun BaseActivity.startVideoDownload(
    videoUrl: String,
    fileName: String?,
    fallbackUrl: String?,
    isBlockSave: Boolean?,
    callback: (videoUri: Uri?) -> Unit
) {
    lifecycleScope.launch {

        // Try the main URL first, then the fallback URL if that yields nothing
        val videoFile = withContext(Dispatchers.IO) {
            try {
                BaseRemoteDataSource.downloadVideo(videoUrl)
            } catch (e: Exception) {
                e.reportException()
                null
            } ?: if (!fallbackUrl.isNullOrEmpty()) {
                try {
                    BaseRemoteDataSource.downloadVideo(fallbackUrl)
                } catch (e: Exception) {
                    e.reportException()
                    null
                }
            } else null
        }
        withContext(Dispatchers.Main) {
            callback(getVideoUri(videoFile, videoUrl, fileName, isBlockSave))
        }
    }
}
