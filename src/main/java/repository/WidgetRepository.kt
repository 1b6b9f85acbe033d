package repository

import app.net.gzip.ApiService
import com.android.zero.widget.data.WidgetConfig

/**
 * Posts for pull notifications and the home-screen widget.
 */
class WidgetRepository(private val api: ApiService) {

    /**
     * The posts at url (/v1/widgetPost?location=lat,lng); null when the server answers with an
     * error. Exceptions reach the caller.
     */
    suspend fun getWidgetPost(url: String): WidgetConfig? {
        val response = api.fetchWidgetPost(url)
        return if (response.isSuccessful) response.body() else null
    }
}
