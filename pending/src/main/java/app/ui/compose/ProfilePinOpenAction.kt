package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import app.permission.DeepLinkHandler
import com.android.zero.feed.data.models.dto.ProfilePinModel

private class ProfilePinOpenAction(
    private val model: ProfilePinModel,
    private val scope: ColumnScope,
    private val onClick: (ProfilePinModel) -> Unit,
) {
    fun invoke() {
        // A deep link wins: it is handled and onClick never runs; onClick gets the model only
        // without one.
        model.deepLink?.let { deepLink ->
            DeepLinkHandler.instance.handleDeepLink(deepLink)
            return
        }
        onClick(model)
    }
}
