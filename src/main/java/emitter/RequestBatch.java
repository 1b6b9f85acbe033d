package emitter;

import java.util.LinkedList;

import okhttp3.Request;

/**
 * One request the emitter is about to send, with the stored ids of the events it carries.
 * An oversize request counts as delivered whatever its response.
 */
public class RequestBatch
{
    public final boolean oversize;
    public final Request request;
    public final LinkedList<Long> emitterEventIds;

    public RequestBatch(boolean oversize, Request request, LinkedList<Long> emitterEventIds)
    {
        this.oversize = oversize;
        this.request = request;
        this.emitterEventIds = emitterEventIds;
    }
}
