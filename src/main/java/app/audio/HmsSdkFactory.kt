/*
 * Adapts the HMS SDK to the SdkFactory contract. initialize builds the HMSSDK instance and stores
 * it, and join later uses that stored instance, so initialize has to run first. join accepts only
 * MsRtcChannelConfig credentials and an HmsUpdateLogger, and returns null for any other type.
 */
package app.audio

import android.content.Context
import app.room.AppLogger
import app.room.Credentials
import app.rtc.InitParams
import app.rtc.RtcChannel
import app.rtc.RtcLogger
import app.rtc.SdkFactory
import live.hms.video.sdk.HMSSDK
import live.hms.video.sdk.models.HMSConfig

class HmsSdkFactory(val context: Context): SdkFactory {
    var hmsSdk: HMSSDK? = null
    override fun isAvailable(): Boolean = true

    override fun initialize(appLogger: AppLogger, params: InitParams): Boolean {
        hmsSdk = HMSSDK
            .Builder(context)
            .build()
        return true
    }

    override fun join (
        credentials: Credentials,
        logger: RtcLogger
    ): RtcChannel? {
        if (credentials !is MsRtcChannelConfig)
            return null
        if (logger !is HmsUpdateLogger)
            return null
        val roomCode = credentials.username
        val authToken = credentials.token
        val name = credentials.peerId
        // The credential's username becomes the room code, its token the auth token, and its
        // peerId the display name.
        val hmsConfig = HMSConfig(roomCode, authToken, name)
        hmsSdk?.join(hmsConfig, logger.listener)
        return MsRtcChannel(hmsSdk, credentials, logger)
    }
}
