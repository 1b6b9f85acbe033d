package payload;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One tracker event as the emitter stores and sends it: a flat map of string fields. The map is a
 * HashMap so that EventInsertTask can serialize it into the events table and Emitter read it back.
 */
public class Event
{
    public final HashMap<String, Object> map = new HashMap<>();
    /** Row id in the events table; set for events read back from the store. */
    public Long eventId;

    public void add(String key, String value)
    {
        map.put(key, value);
    }

    public void addMap(Map<String, ?> values)
    {
        map.putAll(values);
    }

    /** The fields, as sent. */
    public Map<String, Object> getMap()
    {
        return map;
    }

    /** The fields, as stored (the same map as getMap). */
    public Map<String, Object> getData()
    {
        return map;
    }

    public Long getEventId()
    {
        return eventId;
    }

    /** Size of the event's JSON text in UTF-8 bytes. */
    public long getByteSize()
    {
        return toString().getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public String toString()
    {
        return new JSONObject(map).toString();
    }
}
