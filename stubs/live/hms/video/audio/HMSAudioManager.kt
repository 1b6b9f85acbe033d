// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the audio output devices and the listener for output changes.
package live.hms.video.audio

class HMSAudioManager private constructor() {
    enum class AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, AUTOMATIC }

    interface AudioManagerEvents {
        fun onAudioDeviceChanged(selectedAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>?)
    }
}
