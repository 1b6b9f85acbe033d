/*
 * Declares the single mapping contract that turns a fetched PageResponse into a WidgetResponse for
 * display.
 */
package app.feed.mapper

import androidx.compose.runtime.internal.StabilityInferred

import com.android.zero.feed.data.models.PageResponse
import com.android.zero.feed.domain.data.WidgetResponse

@StabilityInferred(parameters = 0)
abstract class PageResponseMapper {

    abstract fun map(response: PageResponse): WidgetResponse
}
