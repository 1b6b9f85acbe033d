package storage;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Comparator;

import events.EventType;
import payload.StoredEvent;

/**
 * Orders the queues read from the event store for sending: the queue holding the oldest stored
 * event (lowest row id) goes first.
 */
public class EventOrderComparator implements Comparator<Pair<EventType, ArrayList<StoredEvent>>>
{
    public final EventDatabase database;

    public EventOrderComparator(EventDatabase database)
    {
        this.database = database;
    }

    @Override
    public int compare(Pair<EventType, ArrayList<StoredEvent>> a, Pair<EventType, ArrayList<StoredEvent>> b)
    {
        return Long.compare(oldestId(a.second), oldestId(b.second));
    }

    private static long oldestId(ArrayList<StoredEvent> events)
    {
        long oldest = Long.MAX_VALUE;
        for (StoredEvent event : events)
        {
            if (event.eventId != null && event.eventId < oldest)
            {
                oldest = event.eventId;
            }
        }
        return oldest;
    }
}
