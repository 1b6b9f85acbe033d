// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the server-side feature flags.
package live.hms.video.sdk.featureflags

enum class Features { SERVER_SIDE_SUBSCRIBE_DEGRADATION }

class FeatureFlags(private val enabled: Set<Features>) {
    fun isFeatureEnabled(feature: Features): Boolean = feature in enabled
}
