package app.live.coroutines

import com.android.zero.live.beforelive.presentation.RingingActivity
import kotlin.jvm.internal.Ref

class DisconnectCallCoroutine(
    private val holder: Ref.BooleanRef,
    private val activity: RingingActivity
) {
    suspend fun run() {
        // Whether leaving the room succeeded is stored in holder.element.
        holder.element = activity.inLiveViewModel.leaveRoom()
    }
}
