package app.audio;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Set;

import app.event.EventFlow;
import app.room.AudioOutput;
import live.hms.video.audio.HMSAudioManager;

import rh.m_2;

/**
 * The owner must be an MsRtcChannel, or the cast in onAudioDeviceChanged throws.
 */
public final class AudioDeviceListener implements HMSAudioManager.AudioManagerEvents, FirebaseInstanceIdInternal.NewTokenListener {
    public final Object owner;

    public AudioDeviceListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onAudioDeviceChanged(HMSAudioManager.AudioDevice inputAudioOutput, Set availableAudioDevice) {
        MsRtcChannel channel = (MsRtcChannel) this.owner;
        m_2.i(channel, "this$0");
        EventFlow eventFlow = channel.eventFlow;
        // With no eventFlow the change is dropped. Otherwise the audioOutput property is cleared
        // before the new AudioOutput event is emitted.
        if (eventFlow != null) {
            String out = inputAudioOutput.toString();
            m_2.i(out, "output");
            eventFlow.getProperties().set("audioOutput", null);
            eventFlow.getEvents().emit(new AudioOutput(out));
        }
    }
}
