/*
 * Post lifecycle events; only Published carries data, the created post that sendPostCoroutine
 * sets.
 */
package postcreation

import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

sealed class PostEvent {
    object Idle : PostEvent()
    object Loading : PostEvent()
    class Published(val data: MediaPostWidgetDataConfig) : PostEvent()
    object Cancelled : PostEvent()
}
