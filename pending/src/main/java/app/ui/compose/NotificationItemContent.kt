package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.android.zero.data.NotificationItemData

internal class NotificationItemContent(
    private val notifications: List<NotificationItemData>?
): @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // A null list shows nothing, but an out-of-range index still throws.
        val data = notifications?.get(index)
        data?.let {
            NotificationCardItem(
                data = it
            )
        }
    }
}
