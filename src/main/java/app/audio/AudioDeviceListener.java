package app.audio;


import java.util.Set;

import app.room.AudioOutput;
import live.hms.video.audio.HMSAudioManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * The owner must be an MsRtcChannel, or the cast in onAudioDeviceChanged throws.
 */
public final class AudioDeviceListener implements HMSAudioManager.AudioManagerEvents {
    public final Object owner;

    public AudioDeviceListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioDeviceChanged(HMSAudioManager.AudioDevice inputAudioOutput, Set availableAudioDevice) {
        MsRtcChannel channel = (MsRtcChannel) this.owner;
        Intrinsics.checkNotNullParameter(channel, "this$0");
        HmsUpdateLogger eventFlow = channel.getEventFlow();
        // With no eventFlow the change is dropped. Otherwise the new AudioOutput event is sent
        // to the channel's room events.
        if (eventFlow != null) {
            String out = inputAudioOutput.toString();
            Intrinsics.checkNotNullParameter(out, "output");
            eventFlow.send(new AudioOutput(out));
        }
    }
}
