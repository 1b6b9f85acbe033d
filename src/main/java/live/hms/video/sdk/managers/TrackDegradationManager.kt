/*
 * Runs client-side degradation of subscribed video tracks, driven by the subscribe degradation
 * params held in the SDK store. onJoin passes those params to executeTrackDegradationParameters.
 * That method first tears down any earlier run through close, then checks that the params are
 * valid and that server-side degradation is off, and then builds a TrackDegradation in a fresh
 * coroutine scope. The TrackDegradation consumes the shared stats flow and central track status
 * events, reports through the fireUpdates and indicateSubscribeDegradationActive callbacks, and
 * reads the run state that setDegradationRunState changes.
 */
package live.hms.video.sdk.managers

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import live.hms.video.connection.degredation.CurrentVideosToDisplay
import live.hms.video.connection.degredation.StatsBundle
import live.hms.video.connection.degredation.SubscribeDegradationAnalyticsGenerator
import live.hms.video.connection.degredation.SubscribeVideoTrackDegrader
import live.hms.video.connection.degredation.TrackDegradation
import live.hms.video.sdk.SDKStore
import live.hms.video.sdk.featureflags.Features
import live.hms.video.sdk.managers.local.muteonphonecall.CentralTrackStatus
import live.hms.video.sdk.models.SDKUpdate
import live.hms.video.sdk.models.role.SubscribeDegradationParams
import live.hms.video.utils.exceptionSurfacer
import live.hms.video.utils.HMSLogger

internal class TrackDegradationManager(
    private val store: SDKStore,
    private val flow: SharedFlow<StatsBundle>,
    private val centralTrackStatus: CentralTrackStatus,
    private val fireUpdates: (List<SDKUpdate>) -> Unit,
    private val subscribeDegradationAnalyticsGenerator: SubscribeDegradationAnalyticsGenerator,
    private val indicateSubscribeDegradationActive: (Boolean) -> Unit
) : Closeable {

    private val TAG = "TrackDegradationManager"

    private var scope: CoroutineScope? = null
    private var trackDegradation: TrackDegradation? = null
    private var previousParams: SubscribeDegradationParams? = null
    /**
     * Starts as RUNNING and is read by the degradation loop through getDegradationRunningState, so
     * a change made with setDegradationRunState is seen on the loop's next read.
     */
    private var degradationRunState: DegradationRunState = DegradationRunState.RUNNING

    // Client-side degradation runs only for valid params and when the server-side feature is not enabled
    private fun allowClientSideSubscribeDegradation(
        degradationParams: SubscribeDegradationParams?
    ): Boolean {
        // For example, valid params with no feature flags loaded give true, and valid params with
        // SERVER_SIDE_SUBSCRIBE_DEGRADATION enabled give false; null or invalid params give false
        // without reading the flags.
        return if (degradationParams != null && degradationParams.isValid()) {
            val featureFlags = store.featureFlags
            featureFlags == null
                    || !featureFlags.isFeatureEnabled(Features.SERVER_SIDE_SUBSCRIBE_DEGRADATION)
        } else false
    }

    private fun executeTrackDegradationParameters(params: SubscribeDegradationParams?) {
        // Stops any previous run first, so a second call replaces the degradation loop instead of
        // adding another.
        close()
        if (allowClientSideSubscribeDegradation(params)) {
            if (params != null) {
                HMSLogger.d(TAG, "Received degradation params, starting track degradation $params")
                // Each run gets its own scope on the Default dispatcher, and close cancels it.
                val scope = CoroutineScope(Dispatchers.Default)
                scope.launch(exceptionSurfacer(TAG)) {
                    // The threshold and the grace periods, truncated to whole seconds, come from
                    // params; flowOf(null) in the merge yields one immediate null value ahead of
                    // any central track status event.
                    val degradation = TrackDegradation(
                        SubscribeVideoTrackDegrader(
                            store, fireUpdates,
                            centralTrackStatus,
                            subscribeDegradationAnalyticsGenerator
                        ),
                        flow,
                        params.packetLossThreshold,
                        5000,
                        scope,
                        params.degradeGracePeriodSeconds.toInt(),
                        params.recoverGracePeriodSeconds.toInt(),
                        merge(
                            // fetch from central track status, channel that gets triggered once track unsubscribes or subscribes
                            flowOf(null),
                            centralTrackStatus.emitter
                        )
                        , indicateSubscribeDegradationActive,
                        fireUpdates,
                        store
                    )
                    // Passes a reference to getDegradationRunningState rather than its current
                    // value, so the run state is read when needed instead of being copied once.
                    degradation.getCurrentVideosWithDegradationEnabled(
                        1_000L,
                        ::getDegradationRunningState
                    )
                    // Assigned only after that call returns, so until then close can stop the run
                    // only by cancelling the scope.
                    trackDegradation = degradation
                }
                // Stored at once, outside the coroutine, so close can cancel it even before the
                // coroutine has started.
                this.scope = scope
            }
        } else {
            HMSLogger.d(TAG, "Params were null or invalid: $params")
        }

    }

    fun getDegradationRunningState(): DegradationRunState {
        return degradationRunState
    }

    data class CurrentDegradedInfo(
        val pastDegradationInfo: TotalDegradationInfo? = null,
        val lastProcessedTrackId: Long? = null,
        val slotDelta: Int
    )

    /**
     * The fields are not cleared, so calling close again repeats close and cancel on the same
     * objects.
     */
    override fun close() {
        trackDegradation?.close()
        scope?.cancel()
    }

    fun onJoin() {
        executeTrackDegradationParameters(store.subscribeDegradationParams)
    }

    data class TotalDegradationInfo(
        val videosToDisplay: CurrentVideosToDisplay,
        val latestTrackInfo: CentralTrackStatus.TrackInfo?
    )

    fun setDegradationRunState(state: DegradationRunState) {
        degradationRunState = state
    }

}
