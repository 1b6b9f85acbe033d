package app.audio

import app.room.Credentials

data class MsRtcChannelConfig(
    override val userId: String,
    val username: String,
    override val token: String?,
    val metaData: String?
) : Credentials {

    /**
     * The peer id is metaData, so it is null whenever metaData is null.
     */
    override fun getPeerId(): String? = metaData

}
