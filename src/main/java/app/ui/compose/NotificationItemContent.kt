package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.android.zero.data.NotificationItemData

/**
 * Returns lazy list item content that shows the notification at the given index, and draws nothing
 * when the list is null.
 */
internal fun NotificationItemContent(
    notifications: List<NotificationItemData>?
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val data = notifications?.get(index)
    data?.let {
        NotificationCardItemUi(
            notificationItemData = it
        )
    }
}
