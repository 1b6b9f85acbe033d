package payload;

/**
 * An event read back from the events table; its eventId is the row id, used to delete the row
 * once sent or to stamp it when the send fails.
 */
public class StoredEvent extends Event
{
}
