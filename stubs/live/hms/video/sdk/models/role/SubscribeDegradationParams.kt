// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the subscribe-degradation settings of a role.
package live.hms.video.sdk.models.role

data class SubscribeDegradationParams(
    val packetLossThreshold: Long,
    val degradeGracePeriodSeconds: Long,
    val recoverGracePeriodSeconds: Long
) {
    fun isValid(): Boolean =
        packetLossThreshold > 0 && degradeGracePeriodSeconds >= 0 && recoverGracePeriodSeconds >= 0
}
