/*
 * Collects the view model's room events into a CallStateCollector, suspending until the flow
 * completes; a null flow returns at once.
 */
package app.live.views

import com.android.zero.live.inlive.presentation.InLiveActivity

internal class OnlyCallSetupContinuation(
    private val activity: InLiveActivity
) {
    suspend operator fun invoke() {
        val callStateFlow = activity.viewModel.onRtcDataEventUpdate ?: return
        callStateFlow.collect(CallStateCollector(activity))
    }
}
