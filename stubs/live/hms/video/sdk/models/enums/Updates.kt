// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the kinds of peer, room and track updates.
package live.hms.video.sdk.models.enums

enum class HMSPeerUpdate { PEER_JOINED, PEER_LEFT, ROLE_CHANGED, METADATA_CHANGED, NAME_CHANGED }

enum class HMSRoomUpdate { ROOM_PEER_COUNT_UPDATED, SERVER_RECORDING_STATE_UPDATED }

enum class HMSTrackUpdate { TRACK_ADDED, TRACK_REMOVED, TRACK_MUTED, TRACK_UNMUTED, TRACK_DEGRADED, TRACK_RESTORED }
