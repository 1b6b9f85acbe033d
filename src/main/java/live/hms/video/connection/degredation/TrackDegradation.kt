/*
 * Turns a stream of packet-loss samples into a decision about how many remote videos stay on, and
 * applies it to newly added or removed tracks. An endless ticker, paced by delayMs and filtered by
 * the run state, drives a small state machine that compares each new cumulative loss with the
 * previous one. Its states feed a scan that halves or grows the count of videos to display. That
 * count is then combined with track add and remove events, and a second scan keeps a slot balance.
 * currentPacketLoss and currentStreamState are shared mutable state updated once per tick, and
 * close cancels the scope that runs the pipeline.
 */
package live.hms.video.connection.degredation

import java.io.Closeable
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import live.hms.video.media.tracks.HMSRemoteVideoTrack
import live.hms.video.media.settings.HMSSimulcastLayer
import live.hms.video.sdk.SDKStore
import live.hms.video.sdk.managers.DegradationRunState
import live.hms.video.sdk.managers.TrackDegradationManager
import live.hms.video.sdk.managers.local.muteonphonecall.CentralTrackStatus
import live.hms.video.sdk.models.SDKUpdate
import live.hms.video.sdk.models.enums.HMSTrackUpdate
import live.hms.video.utils.HMSCoroutineScope
import live.hms.video.utils.HMSLogger
import live.hms.video.utils.exceptionSurfacer

/**
 * Closeable because it owns statsJob and cancels givenScope, which also hosts the job returned by
 * getCurrentVideosWithDegradationEnabled.
 */
class TrackDegradation(
    val videoTrackDegrader: IVideoTrackDegrader,
    val packetStatistics: SharedFlow<StatsBundle>,
    val threshold: Long = 10, // The amount of incremental packet loss per tick required to degrade
    private val initialDelay: Long = 1000, // Let everything stabilize
    private val givenScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    val initialDegradationTick: Int = 3,
    val initialRestorationTick: Int = 3,
    private val trackEmitterFlow: Flow<CentralTrackStatus.TrackInfo?>,
    val indicateSubscribeDegradationActive: (Boolean) -> Unit,
    val fireUpdates: (List<SDKUpdate>, ) -> (Unit),
    val store: SDKStore
) : Closeable {
    /**
     * Last cumulative loss seen; only the increase since the previous tick is compared against
     * threshold.
     */
    var currentPacketLoss: Long = 0
    val TAG = "TrackDegradation"

    sealed class DegradationState {
        /**
         * Counts down consecutive high-loss ticks; the pipeline degrades only when this reaches
         * zero.
         */
        data class ConsideringDegrade(val gracePeriodInTicks: Int) : DegradationState() {
            fun hasGraceEnded() = gracePeriodInTicks <= 0
        }

        // The gracePeriodInTicks here signifies the number of intervals that should pass before turning on a video.
        data class Restoring(val gracePeriodInTicks: Int) : DegradationState() {
            fun hasGraceEnded() = gracePeriodInTicks <= 0
        }

        /**
         * Starting state; a high-loss tick moves it to ConsideringDegrade, and on a good tick it
         * stays STANDBY.
         */
        object STANDBY : DegradationState()
        /**
         * Absorbing in the shown transitions: both the high-loss and good-tick branches return
         * INVALID unchanged.
         */
        object INVALID : DegradationState()
    }

    /**
     * Collects at most the first stats bundle and then completes; close cancels it if it is still
     * waiting.
     */
    private val statsJob =
        CoroutineScope(Dispatchers.Default).launch(exceptionSurfacer(TAG)) {
            packetStatistics.firstOrNull()

        }

    var currentStreamState: DegradationState = DegradationState.STANDBY

    private fun checkNetworkState(flow: Flow<Unit>): Flow<DegradationState> = flow.map {
        // Reads the latest replayed sample instead of collecting, so a tick with no sample yet
        // treats the loss as 0.
        val newPacketLoss = packetStatistics.replayCache.lastOrNull()?.packetLoss ?: 0L

        // Are we about to degrade
        val shouldDegrade = isNetworkDegraded(newPacketLoss)

        HMSLogger.d(
            TAG,
            "Degrade?: $shouldDegrade Loss: ${newPacketLoss - currentPacketLoss} New loss: ${newPacketLoss} - Current Loss: ${currentPacketLoss} > threshold: $threshold"
        )

        // computed state
        val newStreamState = when (shouldDegrade) {
            true -> {
                when (val state = currentStreamState) {
                    is DegradationState.ConsideringDegrade -> {
                        when (state.hasGraceEnded()) {
                            // The grace period was already spent, so it restarts one short of the
                            // full count, which keeps repeated degrades three ticks apart.
                            true -> DegradationState.ConsideringDegrade(initialDegradationTick - 1) // consider degrading the streams
                            false -> state.copy(gracePeriodInTicks = state.gracePeriodInTicks - 1)
                        }
                    }

                    DegradationState.STANDBY -> DegradationState.ConsideringDegrade(
                        initialDegradationTick
                    )

                    is DegradationState.Restoring -> {
                        // A bad tick during recovery drops back to the full degrade grace period.
                        DegradationState.ConsideringDegrade(initialDegradationTick)
                    }

                    DegradationState.INVALID -> DegradationState.INVALID
                }
            }
            // Good tick: a pending degrade becomes Restoring at full grace, Restoring counts down
            // and restarts after reaching 0, and the other states are kept.
            false -> {
                when (val state = currentStreamState) {
                    is DegradationState.Restoring -> {
                        when (state.hasGraceEnded()) {
                            true -> DegradationState.Restoring(initialRestorationTick)
                            false -> state.copy(gracePeriodInTicks = state.gracePeriodInTicks - 1)
                        }
                    }

                    is DegradationState.ConsideringDegrade -> {
                        DegradationState.Restoring(initialRestorationTick)
                    }

                    else -> state
                }
            }
        }
        // Must run after isNetworkDegraded, which compares against the previous value; a falling
        // counter gives a negative delta and never degrades.
        currentPacketLoss = newPacketLoss
        currentStreamState = newStreamState

        currentStreamState
    }

    /**
     * Example with threshold 10: current 40 and new 55 gives 15, so degraded; a new value of 50
     * gives exactly 10, so not degraded.
     */
    private fun isNetworkDegraded(newPacketLoss: Long): Boolean {
        return (newPacketLoss - currentPacketLoss) > threshold
    }

    /**
     * Integer halving: 5 becomes 2, and 1 becomes 0.
     */
    private fun degrade(old: CurrentVideosToDisplay): CurrentVideosToDisplay {
        return old.copy(
            numVideosToDisplay = old.numVideosToDisplay / 2
        )
    }

    /**
     * Adds one video per restore tick, capped at the current total: 3 of 4 becomes 4, and 4 of 4
     * stays 4.
     */
    private fun restore(old: CurrentVideosToDisplay): CurrentVideosToDisplay {
        val result = old.copy(
            numVideosToDisplay = min(old.maxVideosToDisplay, old.numVideosToDisplay + 1)
        )

        return result
    }

    /**
     * Starts with every video shown, so num and max both equal the current total.
     */
    private suspend fun getInitialVideosToDisplay(): CurrentVideosToDisplay =
        videoTrackDegrader.getTotalVideos().let {
            CurrentVideosToDisplay(
                it, it
            )
        }

    /**
     * Emits forever; pacing comes from the downstream delay, since emit suspends until each
     * element has been processed.
     */
    private fun ticker(): Flow<Unit> = flow {
        while (true) {
            emit(Unit)
        }
    }

    /**
     * Cancelling givenScope stops the launched degradation pipeline as well.
     */
    override fun close() {
        statsJob.cancel()
        givenScope.cancel()
    }

    /**
     * Returns at once; the work runs on HMSCoroutineScope. The update fires only if the store maps
     * the track id to a peer.
     */
    fun fireDegradeUpdateForTrack(track: HMSRemoteVideoTrack, store: SDKStore) {
        HMSCoroutineScope.launch {
            track.setDegraded(true)
            track.setLayer(HMSSimulcastLayer.NONE)

            store.getPeerByTrackId(track.trackId)?.let {
                fireUpdates(listOf(SDKUpdate.Track(
                    HMSTrackUpdate.TRACK_DEGRADED,
                    track, it
                )))
            }
        }
    }

    /**
     * Suspends for initialDelay, then starts the pipeline in givenScope and returns its Job.
     * Combine pairs the latest video count with the latest track event whenever either one emits.
     */
    suspend fun getCurrentVideosWithDegradationEnabled(
        delayMs: Long,
        degradationRunState: () -> DegradationRunState = { DegradationRunState.RUNNING }
    ): Job = withContext(this@TrackDegradation.givenScope.coroutineContext) {
        delay(initialDelay)

        getDegradationStatesForFlow(delayMs, degradationRunState)
            .scan(
                getInitialVideosToDisplay()
            ) { initial, networkState ->
                val totalVideos = videoTrackDegrader.getTotalVideos()
                initial.copy(
                    maxVideosToDisplay = totalVideos
                ).let { old ->
                    (when (networkState) {
                        is DegradationState.ConsideringDegrade -> {
                            // While grace remains the result is null, and the elvis below keeps
                            // the previous count.
                            if (networkState.hasGraceEnded())
                                degrade(old)
                            else null
                        }

                        is DegradationState.Restoring -> {
                            if (networkState.hasGraceEnded())
                                restore(old)
                            else null
                        }

                        // With no pending change, show every track again.
                        DegradationState.STANDBY -> old.copy(
                            maxVideosToDisplay = totalVideos,
                            numVideosToDisplay = totalVideos
                        )
                        // Prints and leaves the count unchanged through the elvis fallback.
                        DegradationState.INVALID -> println("Was invalid").let {
                            // NOOP
                            null
                        }
                    } ?: old).also {
                        HMSLogger.d(TAG, "Sending $it, with maxVideos: $totalVideos")
                    }.copy(
                        // Keep max videos up to date
                        maxVideosToDisplay = totalVideos
                    )
                }
            }.combine(trackEmitterFlow) { displayed, latestTrackInfo ->
                TrackDegradationManager.TotalDegradationInfo(displayed, latestTrackInfo)
            }.scan(
                TrackDegradationManager.CurrentDegradedInfo(
                    slotDelta = 100 // No track id processed yet, so the first emit is handled
                )
            ) { total, info ->
                // Now we figure out if enough space has opened up in our carousel

                HMSLogger.d(TAG, "Current Slots ${total.slotDelta}, is trackDegraded: ${info.latestTrackInfo?.track?.isDegraded}")

                // True when this emission carried a track event not yet processed; otherwise the
                // degradation count is applied instead.
                var hasBeenHandled = false// Did we handle the latest track added update in some way
                // Slot balance: the number of added tracks that may still be turned on before new
                // ones get degraded.
                var slotDeltaSoFar = total.slotDelta

                // Each track update is handled only once per track id
                info.latestTrackInfo?.apply {
                    // Combine re-emits the same track info on every tick, so comparing ids keeps
                    // one add or remove from being counted twice.
                    if (total.lastProcessedTrackId == null || total.lastProcessedTrackId != id) {
                        hasBeenHandled = true

                        // An added track is turned on if a slot is free and it is not degraded, or
                        // if no degradation is in effect; otherwise it is marked degraded.
                        if (added) {
                            HMSLogger.d(TAG, "Track was added")
                            // basically CTS would want to turn on this track
                            if ((total.slotDelta > 0 && !track.isDegraded) || noTracksDegraded(info.videosToDisplay)) {
                                // Decrement the slot delta
                                slotDeltaSoFar--

                                // we want to show the video
                                track.setLayer(HMSSimulcastLayer.HIGH)
                            } else {
                                // Turn off the video cuz of track degradation state
                                HMSLogger.d(TAG, "CTS not turning on the video")
                                // Sets the track to layer NONE and reports TRACK_DEGRADED for it.
                                fireDegradeUpdateForTrack(track, store)
                            }


                        } else {

                            // Only a track that was actually showing, neither degraded nor muted,
                            // frees a slot.
                            if (!track.isDegraded && !track.isMute()) {
                                slotDeltaSoFar++
                                HMSLogger.d(TAG, "Track was removed")
                            } else {
                                HMSLogger.d(TAG, "Track was not removed because it was already degraded etc.")
                            }
                        }
                    }
                }

                // No new track event: push the current count to the degrader and reset the
                // balance. It becomes 1000 when nothing is degraded, so new tracks turn on, and 0
                // otherwise, so new tracks are degraded.
                if (!hasBeenHandled) {
                    // There was no track added or removed, so that means that we covered the same ground
                    // At this point, We want to apply the latest degradation decision.
                    HMSLogger.d(
                        TAG,
                        "Only applying degradation ${info.videosToDisplay.numVideosToDisplay} < ${info.videosToDisplay.maxVideosToDisplay}"
                    )
                    videoTrackDegrader.setVideoCount(info.videosToDisplay.numVideosToDisplay)
                    if (noTracksDegraded(info.videosToDisplay)) slotDeltaSoFar = 1000
                    else slotDeltaSoFar = 0
                }

                HMSLogger.d(TAG, "Complete")

                // Stores the track id so the next emission carrying the same event is treated as
                // already handled.
                TrackDegradationManager.CurrentDegradedInfo(
                    info,
                    info.latestTrackInfo?.id,
                    slotDeltaSoFar,
                )

            }.onStart {
                HMSLogger.d(TAG, "Started, setting degradation active")
                // Runs when launchIn begins collecting, before the first tick.
                indicateSubscribeDegradationActive(true)
            }.launchIn(givenScope)
    }

    /**
     * Degradation is in effect whenever fewer videos are shown than exist, e.g. 2 of 4.
     */
    fun noTracksDegraded(videosToDisplay: CurrentVideosToDisplay) =
        videosToDisplay.numVideosToDisplay == videosToDisplay.maxVideosToDisplay

    fun getDegradationStatesForFlow(
        delayMs: Long,
        degradationRunState: () -> DegradationRunState
    ): Flow<DegradationState> {
        // The delay comes before the filter, so paused ticks still wait delayMs but never reach
        // checkNetworkState or change its state.
        return ticker()
            .onEach { delay(delayMs) }
            .filter { degradationRunState() == DegradationRunState.RUNNING } // Only run in RUNNING state
            .let { checkNetworkState(it) }
            .onEach { HMSLogger.d(TAG, "$it") }
    }

}
