package app.live

/**
 * Starts rendering the tile's host into its surface: the local camera preview for the local host,
 * the remote peer's video otherwise. Nothing happens while no room is joined.
 */
suspend fun LiveSurfaceJob(view: LiveHostView) {
    val channel = view.rtcChannelSource.channel ?: return
    val host = view.liveHost
    if (host is LocalLiveHost) {
        channel.attachLocalVideo(view.surface)
    } else {
        channel.attachRemoteVideo(view.surface, host.id)
    }
}

/**
 * Stops rendering into the tile's surface and releases it.
 */
suspend fun LivePauseJob(view: LiveHostView) {
    val channel = view.rtcChannelSource.channel ?: return
    val host = view.liveHost
    if (host is LocalLiveHost) {
        channel.releaseRenderer(view.surface)
    } else {
        channel.detachRemoteVideo(view.surface, host.id)
    }
}
