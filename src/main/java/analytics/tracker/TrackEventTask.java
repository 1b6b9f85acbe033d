package analytics.tracker;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import events.Event;

/**
 * Turns an event raised through ShuruTracker into the flat payload the emitter stores: name,
 * queue, id, time, the tracker's platform/namespace/app id, the attributes as JSON (base64 when
 * the tracker asks for it), the subject's fields and the current session; then hands it to the
 * emitter's store.
 */
public class TrackEventTask implements Runnable
{
    public final ProductCardViewConfig tracker;
    public final Event event;

    public TrackEventTask(ProductCardViewConfig tracker, Event event)
    {
        this.tracker = tracker;
        this.event = event;
    }

    @Override
    public void run()
    {
        payload.Event payload = new payload.Event();
        payload.add("e", event.getEventName());
        payload.add("qid", event.getQueueId());
        payload.add("eid", event.getEventId());
        payload.add("dtm", Long.toString(event.getTimestamp()));
        payload.add("p", tracker.platform.getValue());
        payload.add("tna", tracker.namespace);
        payload.add("aid", tracker.appId);

        String attributes = new JSONObject(event.getAttributes()).toString();
        if (tracker.base64Encoded)
        {
            payload.add("cx", Base64.encodeToString(attributes.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        else
        {
            payload.add("co", attributes);
        }

        if (tracker.subject != null)
        {
            payload.addMap(tracker.subject.params);
        }

        Session session = tracker.session;
        if (session != null)
        {
            synchronized (session)
            {
                if (session.isExpired())
                {
                    session.rotateSession();
                }
                session.lastActiveTime = System.currentTimeMillis();
                payload.add("sid", session.sessionId);
                payload.add("s_idx", String.valueOf(session.sessionIndex));
            }
        }

        TaskExecutor.execute2(new EventInsertTask(tracker.emitter, payload));
    }
}
