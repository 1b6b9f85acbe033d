// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// makes the SDK's errors.
package live.hms.video.error

object ErrorFactory {
    enum class Action { NONE, TRACK, JOIN, LEAVE, END_ROOM, CHANGE_ROLE }

    object GenericErrors {
        fun NotAllowed(action: Action, description: String = ""): HMSException =
            HMSException(1003, "NotAllowed", action.name, "Action not allowed", description)
    }

    object TracksErrors {
        fun CantAccessCaptureDevice(action: Action, kind: String, description: String = ""): HMSException =
            HMSException(3001, "CantAccessCaptureDevice", action.name, "Could not access $kind", description)

        fun GenericTrack(action: Action, description: String = ""): HMSException =
            HMSException(3000, "GenericTrack", action.name, "Track error", description)
    }
}
