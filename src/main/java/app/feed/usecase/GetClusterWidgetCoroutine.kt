/*
 * Fetches a feed page via the shared MapUseCase and maps it to a WidgetResponse, emitting a
 * loading Resource first, then an error or success Resource, to the collector.
 */
package app.feed.usecase

import com.android.zero.common.Resource
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.FeedPageResponse
import com.android.zero.feed.domain.data.WidgetResponse
import kotlinx.coroutines.flow.FlowCollector

class GetClusterWidgetCoroutine(
    private val useCase: MapUseCase,
    private val request: Request
):
    suspend (FlowCollector<Resource<WidgetResponse>>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Resource<WidgetResponse>>) {
        p1.emit(Resource.loading())

        try {
            val response: FeedPageResponse? = useCase.repository.getFeedPage(request)?.feedPageResponse
            // Null or empty page data emits an error without an exception and ends early.
            if(response?.data.isNullOrEmpty()){
                p1.emit(Resource.error(null))
                return
            }

            // Kept on MapUseCase before mapping, so a mapping exception still leaves it set.
            useCase.clusterResponse = response
            val widgetResponse = useCase.widgetMapper.map(response!!)

            p1.emit(Resource.success(widgetResponse))
        } catch (e: Exception) {
            p1.emit(Resource.error(e))
        }

    }
}
