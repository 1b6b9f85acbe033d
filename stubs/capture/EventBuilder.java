// Stand-in for a UXCam SDK internal (its screen-recording encoder; obfuscated in the SDK, named here as the
// project's decompiled dispatcher DispatchRunnable names it; the SDK is not served). UXCam records nothing here,
// so no recording runs and these hold only the values the dispatcher reads and writes.
package capture;

import java.util.HashMap;
import java.util.Map;

public final class EventBuilder {
    private String event;
    private final Map<String, String> params = new HashMap<>();

    public EventBuilder setEvent(String event) {
        this.event = event;
        return this;
    }

    public EventBuilder putParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** UXCam's internal log is not kept here. */
    public void log(int level) {
    }
}
