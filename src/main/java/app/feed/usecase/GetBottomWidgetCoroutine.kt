/*
 * Fetches a feed page via the shared MapUseCase and maps it to preview items, emitting a loading
 * Resource first, then an error or success Resource, to the collector.
 */
package app.feed.usecase

import com.android.zero.common.Resource
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.FeedPageResponse
import com.android.zero.feed.data.models.PreviewItemModel
import kotlinx.coroutines.flow.FlowCollector

class GetBottomWidgetCoroutine(
    private val useCase: MapUseCase,
    private val request: Request
):
    suspend (FlowCollector<Resource<List<PreviewItemModel>>>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Resource<List<PreviewItemModel>>>) {
        p1.emit(Resource.loading())

        try {
            val response: FeedPageResponse? = useCase.repository.getFeedPage(request)?.feedPageResponse
            // A null response, null data or empty data each emit an error with no exception and
            // stop.
            if(response?.data.isNullOrEmpty()){
                p1.emit(Resource.error(null))
                return
            }

            // Saved before mapping, so it stays set even if mapping fails.
            useCase.bottomResponse = response
            val widgetList: List<PreviewItemModel> = useCase.previewMapper.toPreviewItems(response!!)!!

            p1.emit(Resource.success(widgetList))
        } catch (e: Exception) {
            p1.emit(Resource.error(e))
        }

    }

}
