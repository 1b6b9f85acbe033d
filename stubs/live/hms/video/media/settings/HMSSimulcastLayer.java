// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the simulcast layer a remote video track receives.
package live.hms.video.media.settings;

public enum HMSSimulcastLayer { HIGH, MID, LOW, NONE }
