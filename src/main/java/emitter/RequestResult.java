package emitter;

import java.util.LinkedList;

/** Outcome of one sent request: whether it succeeded, and the stored ids of its events. */
public class RequestResult
{
    public final boolean success;
    public final LinkedList<Long> eventIds;

    public RequestResult(boolean success, LinkedList<Long> eventIds)
    {
        this.success = success;
        this.eventIds = eventIds;
    }
}
