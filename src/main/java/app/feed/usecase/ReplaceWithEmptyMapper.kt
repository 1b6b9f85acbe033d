/*
 * A function object that swaps the widget whose key matches for an empty widget and passes every
 * other widget through unchanged.
 */
package app.feed.usecase

import com.android.zero.feed.domain.data.EmptyWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class ReplaceWithEmptyMapper(private val key: String): (WidgetViewConfig) -> WidgetViewConfig {
    override fun invoke(it: WidgetViewConfig): WidgetViewConfig {
        if (it.key == key) {
            return EmptyWidgetViewConfig()
        } else {
            return it
        }
    }
}
