/*
 * A composable that renders the given widget config through AdsEngagement and does nothing else.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import com.android.zero.feed.data.models.GenericWidgetDataConfig

@Composable
private fun GenericWidgetLambda(
    config: GenericWidgetDataConfig,
) {
    AdsEngagement(config)
}
