package app.live.coroutines

import com.android.zero.live.beforelive.presentation.RingingActivity
import rh.a0_2

class DisconnectCallCoroutine(
    private val holder: a0_2,
    private val activity: RingingActivity
) {
    suspend fun run() {
        // The close() result is stored in holder.b.
        holder.b = activity.inLiveViewModel.delegate.close()
    }
}
