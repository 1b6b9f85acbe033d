// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// a media capturer (the project's decompiled HMSVideoCapturer implements it).
package live.hms.video.media.capturers

interface HMSCapturer {
    fun start()
    fun stop()
}
