// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the notifications a room sends (messages, removal, role-change requests).
package live.hms.video.sdk.models

import live.hms.video.sdk.models.role.HMSRole

class HMSMessage(val message: String, val type: String, val sender: HMSPeer)

class HMSRemovedFromRoom(val reason: String, val peerWhoRemoved: HMSPeer?, val roomWasEnded: Boolean)

class HMSRoleChangeRequest(val requestedBy: HMSPeer?, val suggestedRole: HMSRole)
