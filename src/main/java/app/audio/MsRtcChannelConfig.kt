package app.audio

import app.room.Credentials

data class MsRtcChannelConfig(
    override val userId: String,
    val username: String,
    override val token: String,
    val metaData: String?
) : Credentials {

    /**
     * The peer id is metaData; it is empty (the SDK's metadata default) whenever metaData is null.
     */
    override val peerId: String get() = metaData.orEmpty()

}
