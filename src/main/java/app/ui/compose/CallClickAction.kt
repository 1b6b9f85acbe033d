/*
 * Click handler that opens the config's call URL through DeepLinkHandler, but only when a phone
 * number is set.
 */
package app.ui.compose

import app.permission.DeepLinkHandler
import com.android.zero.feed.data.models.GenericWidgetDataConfig

class CallClickAction(private val config: GenericWidgetDataConfig?) : () -> Unit{

    override fun invoke() {
        if (config?.phoneNumber != null)
            DeepLinkHandler.handleDeepLink(config?.callUrl)
    }
}
