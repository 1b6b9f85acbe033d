// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the kind of a track.
package live.hms.video.media.tracks;

public enum HMSTrackType { AUDIO, VIDEO }
