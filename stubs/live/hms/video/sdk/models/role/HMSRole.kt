// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// a role and what it may do.
package live.hms.video.sdk.models.role

data class PermissionsParams(
    val endRoom: Boolean = false,
    val removeOthers: Boolean = false,
    val changeRole: Boolean = false
)

data class HMSRole(val name: String, val permission: PermissionsParams)
