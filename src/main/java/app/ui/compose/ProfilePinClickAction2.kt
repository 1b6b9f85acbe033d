/*
 * Handles a pin tap: a non-null deepLink goes to DeepLinkHandler, and otherwise onClick receives
 * the model.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import app.permission.DeepLinkHandler
import com.android.zero.feed.data.models.dto.ProfilePinModel

internal class ProfilePinClickAction2(
    private val model: ProfilePinModel,
    private val scope: ColumnScope,
    private val onClick: (ProfilePinModel) -> Unit,
) : () -> Unit {
    override fun invoke() {
        model.deepLink?.let { deepLink ->
            DeepLinkHandler.handleDeepLink(deepLink)
            // This non-local return exits invoke itself, so onClick does not also run.
            return
        }
        onClick(model)
    }
}
