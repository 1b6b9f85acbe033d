/*
 * Wraps a post cluster data config as cluster widget type 107: the id is the key, the location
 * gives both position and title, and further getters read image URLs and categories from its data.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.CategoryData
import com.android.zero.feed.data.models.PostClusterWidgetDataConfig
import com.google.android.libraries.maps.model.LatLng

class PostClusterWidgetViewConfig(val config: PostClusterWidgetDataConfig) : ClusterWidgetViewConfig() {
    override fun getTypeInt(): Int
        = 107

    override fun getKey(): String?
        = config.id

    override val position: LatLng
        get() {
            config.data.location?.coordinates()?.let {
                return com.google.android.libraries.maps.model.LatLng(
                    it.lat,
                    it.lon
                )
            }
            // Without a location or coordinates, the position is 0,0.
            return com.google.android.libraries.maps.model.LatLng(
                0.0,
                0.0
            )
        }

    override val title: String
        get() = config.data.location?.text ?: ""

    fun getImageUrls(): List<String>? {
        // A null media list gives null, while a missing thumbnail becomes an empty string, so the
        // result matches the media list in length.
        val mediaItems = config.data.mediaItems ?: return null

        val imageUrls = mutableListOf<String>()

        for (item in mediaItems) {
            val thumbnailPath = item.thumbnailPath
            imageUrls.add(thumbnailPath ?: "")
        }

        return imageUrls
    }

    fun getCategoryList(): List<CategoryData> {
        // Returns at most the first two categories; a null list gives an empty one.
        return config.data.list?.take(2) ?: listOf()
    }
}
