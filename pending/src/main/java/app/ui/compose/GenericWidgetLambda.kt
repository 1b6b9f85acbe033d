package app.ui.compose

import androidx.compose.runtime.Composer
import com.android.zero.feed.data.models.GenericWidgetDataConfig

private class GenericWidgetLambda(
    private val config: GenericWidgetDataConfig,
    private val changed: Int,
) {
    /**
     * Passes changed to AdsEngagement with its lowest bit forced on.
     */
    fun invoke(composer: Composer, stableMask: Int) {
        AdsEngagement(config, composer, changed or 1)
    }
}
