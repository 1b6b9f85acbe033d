package remote

import app.net.gzip.ApiClient
import app.share.ApiConfig
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.PageResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Comment pages: the request URI is the comments path or the previous page's "next" link.
 */
class CommentRemoteSource : PagedRemoteSource() {
    override suspend fun get(request: Request, scope: CoroutineScope): PageResponse? {
        val uri = request.uri ?: return null
        return ApiClient.getService(ApiConfig.apiBaseUrl).fetchComment(uri)
    }
}
