/*
 * Maps a page response to preview items, one per media-post widget, using the first media item's
 * thumbnail and video flag with the widget's category and id; other widget types are dropped.
 */
package app.feed.mapper

import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.data.models.PageResponse
import com.android.zero.feed.data.models.PreviewItemModel

class PreviewMapper {
    fun toPreviewItems(response: PageResponse): List<PreviewItemModel>? {
        // Null widget data, or a list with no media-post widgets, yields null rather than an empty
        // list.
        return response.widgetData
            ?.mapNotNull { content ->
                when (content) {
                    is MediaPostWidgetDataConfig -> {
                        val items = content.data?.mediaItems?.map { it?.thumbnailPath }
                            ?: emptyList()
                        PreviewItemModel(
                            items.getOrNull(0),
                            content.data?.mediaItems?.getOrNull(0)?.isVideo() ?: false,
                            content.data?.category,
                            content.id
                        )
                    }
                    else -> {
                        null
                    }

                }
            }?.run { this.ifEmpty { null } }
    }
}
