/*
 * Shared holder of the repository, scope, mappers and the last cluster and bottom pages that the
 * widget coroutines fetch.
 */
package app.feed.usecase

import app.feed.mapper.PreviewMapper
import app.feed.mapper.WidgetResponseMapper
import app.feed.repository.FeedPageRepository
import com.android.zero.feed.data.models.FeedPageResponse
import com.android.zero.feed.domain.data.ListOrientation
import kotlinx.coroutines.CoroutineScope

class MapUseCase(
    val repository: FeedPageRepository,
    val scope: CoroutineScope
) {

    /**
     * Null until a cluster page with data is fetched.
     */
    var clusterResponse: FeedPageResponse? =null
    var bottomResponse: FeedPageResponse? =null
    val widgetMapper = WidgetResponseMapper(ListOrientation(3), null)
    val previewMapper = PreviewMapper()

}
