/*
 * Maps a media post's data config onto the cluster widget contract: the config id is the key, and
 * its nested data gives the map position, the title, a reply-count label and the thumbnails.
 * Subclasses supply the config, and the getters reread it on every call.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.google.android.libraries.maps.model.LatLng

abstract class MediaPostWidgetViewConfig : ClusterWidgetViewConfig() {
    abstract val mediaPostWidgetDataConfig: MediaPostWidgetDataConfig

    override fun getKey(): String?
        = mediaPostWidgetDataConfig.id

    override val position: LatLng
        get() {
            mediaPostWidgetDataConfig.data?.location?.coordinates()?.let {
                return LatLng(it.lat, it.lon)
            }
            // Null data, location or coordinates give the position 0,0.
            return LatLng(0.0, 0.0)
        }

    override val title: String
        get() = mediaPostWidgetDataConfig.data?.title ?: ""

    val replyCount: String
        get() = "${mediaPostWidgetDataConfig.data?.totalComment}" + " जवाब"

    val thumbnails: List<String?>
        get() {

            val allMediaItems = mutableListOf<String?>()
            val mediaItems = mediaPostWidgetDataConfig.data?.mediaItems ?: return emptyList()

            // A null item still adds a null entry, so positions stay aligned with mediaItems.
            for (mediaItem in mediaItems) {
                allMediaItems.add(mediaItem?.thumbnailPath)
            }

            return allMediaItems
        }
}
