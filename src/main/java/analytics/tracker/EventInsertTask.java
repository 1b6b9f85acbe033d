/*
 * Stores one event and then makes sure sending is under way. The event's data map is serialized
 * with Java object serialization into a byte array. That blob is inserted with its queue id into
 * the events table of the emitter's database, and the new row id is kept in lastInsertId.
 * Afterwards the emitter's shared running flag is swapped from false to true, and sendEvents is
 * called only by the task that wins that swap.
 */
package analytics.tracker;

import android.content.ContentValues;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Map;

import storage.EventDatabase;
import types.SendTrigger;
import utils.TrackerLogger;

/**
 * Insert event task for Emitter.
 * It also calls sendEvents() if the emitter is idle.
 */
public class EventInsertTask implements Runnable {
    public final payload.Event event;
    public final Emitter owner;

    public EventInsertTask(Emitter emt, payload.Event event) {
        owner = emt;
        this.event = event;
    }

    @Override
    public void run() {
        EventDatabase db = owner.database;
        payload.Event eventValues = this.event;

        if(db.isDatabaseOpen()) {
            // Inserting the event data as BLOB
            Map eventData;
            eventData = eventValues.getData();

            byte[] data = null;
            int versionCode  =utils.Constants.VERSION;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = null;
                oos = new ObjectOutputStream(bos);
                oos.writeObject(eventData);
                oos.close();
                bos.close();
                data = bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }

            ContentValues values = new ContentValues(2);
            values.put("eventData", data);
            // The queue id is read from the "qid" key of the same map and stored in its own
            // column, next to the serialized blob.
            values.put("queueId", (String) event.getData().get("qid"));

            db.lastInsertId = db.db.insert("events", null, values);
        }

        TrackerLogger.info(db.tag, "Added event to database: %s", db.lastInsertId);

        // Start sending events if the emitter is not running yet
        Log.d("isVideo", "" + owner.running.get());
        // compareAndSet lets exactly one concurrent task start sending; a second task finds the
        // flag already true and skips the call.
        if (owner.running.compareAndSet(false, true)) {
            owner.sendEvents(false, SendTrigger.EventAddition.getValue());
        }

    }
}
