/*
 * Holds a parcelable story request: its anonymity, category, text, optional location and poll, and
 * a mutable list of media items. Each MediaItem keeps a local path, a processed path and a remote
 * loc path, and isProcessed and isUploaded report whether those paths are non-blank. getResolution
 * reads the local file and fills size, using MediaMetadataRetriever for video, and decoded bounds
 * plus EXIF orientation for images. The two nested Loc types differ: the story Loc holds display
 * text and coordinates, while the media Loc holds only a path.
 */
package com.android.zero.creation.models

import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.util.Log
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.geocode.GeoLocation
import app.helpers.reportException
import kotlinx.parcelize.Parcelize
import app.share.CommonUtils
import java.io.File
import java.io.IOException

@Parcelize
data class StoryRequest(
    val anonymous: Boolean,
    val category: String?,
    val desc: String?,
    val id: String?,
    val location: Loc?,
    val mediaItems: MutableList<MediaItem>,
    val title: String,
    val intent: String,
    val postPoll: PostPollRequest?,
    val source: String? = null,
    val groupId: String? = null,
    val isPrivate: Boolean = false,
) : BaseModel() {
    @Parcelize
    data class Loc(
        val displayLocation: String?,
        val coordinates: MutableList<Double>?,
        val geoLocation: GeoLocation? = null
    ) : BaseModel()

    @Parcelize
    data class MediaItem(
        val del: Boolean,
        val id: String?,
        var loc: Loc?,
        val type: FileType,
        var localPath: String?,
        var processedPath: String?,
        var duration: Int = 0,
        var size: Size? = null,
        var isProcessedOnClient: Boolean = false,
        var thumbnails: MutableMap<String, String>? = null,
        var storage: Storage?
    ) : BaseModel() {

        @Parcelize
        data class Loc(
            var path: String
        ) : BaseModel()

        @Parcelize
        data class Size(
            val width: Int,
            val height: Int,
            val orientationImage: Int?,
            val orientationVideo: String?,
        ) : BaseModel()

        // Reads the dimensions and orientation of the local file into [size].
        fun getResolution() {
            /**
             * Returns early only when a path is set but the file is missing; a null localPath
             * passes this check, and for images it stops at the elvis return below.
             */
            if (localPath != null && !File(localPath).exists()) return;
            if (type == FileType.VIDEO) {
                val metaRetriever = MediaMetadataRetriever()
                try {
                    metaRetriever.setDataSource(localPath)
                    val height =
                        metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    val width =
                        metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    // A missing height or width leaves size unchanged; this return sits inside the
                    // try, so finally still releases the retriever.
                    if (height.isNullOrEmpty() || width.isNullOrEmpty()) {
                        return
                    }
                    val rotation =
                        metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    // Integer.decode turns metadata strings such as "1920" and "1080" into ints.
                    // Rotation stays a string such as "90" in orientationVideo, and
                    // orientationImage is null. A parse failure lands in the catch below and is
                    // reported.
                    size =
                        Size(
                            Integer.decode(width),
                            Integer.decode(height),
                            null,
                            rotation
                        )
                    CommonUtils.logDebug(
                        "TAG",
                        "getResolution video: Orientations: $rotation , Ht: $height, wdt: $width"
                    )
                } catch (e: Exception) {
                    e.reportException()
                } finally {
                    // Running release in finally frees the retriever's native resources on every
                    // exit from the try, including the early return and the exception path.
                    metaRetriever.release()
                }
            } else if (type == FileType.IMAGE) {
                val path = localPath ?: return
                val bounds = BitmapFactory.Options()
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
                // allocates no pixels. If the file cannot be decoded, both stay at -1.
                bounds.inJustDecodeBounds = true
                BitmapFactory.decodeFile(File(path).absolutePath, bounds)
                val ht = bounds.outHeight
                val wdt = bounds.outWidth

                try {
                    val exifInterface = ExifInterface(localPath!!)
                    val orientation =
                        exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                    // Size is set only for positive dimensions, so an undecodable image keeps any
                    // earlier size. An IOException from ExifInterface skips this step even when
                    // the bounds were read.
                    if (wdt > 0 && ht > 0) {
                        size = Size(wdt, ht, orientation, null)
                    }

                    Log.i("TAG", "getResolution: Orientations: $orientation , Ht: $ht, wdt: $wdt")
                } catch (ignored: IOException) {
                    ignored.printStackTrace()
                }
            }
        }

        fun isProcessed(): Boolean {
            // Returns true only for a non-null path that is not blank, so "" or "  " count as not
            // processed; isUploaded applies the same rule to loc.path.
            return this.processedPath?.isNotBlank() == true
        }

        fun isUploaded(): Boolean {
            return this.loc?.path?.isNotBlank() == true
        }
    }

    @Parcelize
    data class PostPollRequest(
        val question: String,
        val options: List<String>,
        val category: String
    ) : BaseModel()

    enum class FileType {
        IMAGE,
        VIDEO,
        AUDIO
    }

    enum class PollType {
        POST_POLL,
        STORY_POLL
    }

    enum class Storage {
        AWS,
        GC
    }

}
