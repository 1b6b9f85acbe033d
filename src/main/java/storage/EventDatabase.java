/*
 * Opens the events table once, in the constructor, through a SQLiteOpenHelper, then offers
 * deletion of chosen rows or of all rows. Both deletions first check isDatabaseOpen and return 0
 * when the database could not be opened or has been closed. The helper creates the table on first
 * use and, on a schema version change, drops and recreates it.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import utils.Constants;
import utils.TrackerLogger;

/**
 * The tracker's event store: one SQLite table "events" holding each event's serialized map, its
 * queue and, after a failed send, the failure time.
 */
public class EventDatabase
{
    public final String tag = "EventDatabase";
    /** Columns read by Emitter; the row id comes first. */
    public final String[] allColumns = {"id", "eventData", "queueId", "failedTs", "dateCreated"};
    public final int cacheSize;
    public SQLiteDatabase db;
    public long lastInsertId = -1;

    public EventDatabase(Context context, int cacheSize)
    {
        this.cacheSize = cacheSize;
        // If opening fails, the error is only logged and db stays null, so isDatabaseOpen is false
        // and both deletions return 0 instead of throwing.
        try
        {
            db = new OpenHelper(context).getWritableDatabase();
        } catch (Exception e)
        {
            TrackerLogger.error(tag, "Events database could not be opened: %s", e.toString());
        }
    }

    public boolean isDatabaseOpen()
    {
        return db != null && db.isOpen();
    }

    /** Deletes the rows with the given ids; returns how many were deleted. */
    public int removeEvents(List<Long> ids)
    {
        // An empty list returns before any query, since it would otherwise build the clause "id IN
        // ()", which is not valid SQL.
        if (ids.isEmpty() || !isDatabaseOpen())
        {
            return 0;
        }
        // One bound placeholder per id: ids [4, 9, 12] give "id IN (?,?,?)" with args {"4", "9",
        // "12"}.
        StringBuilder where = new StringBuilder("id IN (");
        String[] args = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++)
        {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids.get(i));
        }
        where.append(")");
        int removed = db.delete("events", where.toString(), args);
        TrackerLogger.debug(tag, "Removed events from database: %s", removed);
        return removed;
    }

    public int removeAllEvents()
    {
        if (!isDatabaseOpen())
        {
            return 0;
        }
        int removed = db.delete("events", null, null);
        TrackerLogger.debug(tag, "Removing all events from database: %s", removed);
        return removed;
    }

    static class OpenHelper extends SQLiteOpenHelper
    {
        OpenHelper(Context context)
        {
            // The file name and Constants.VERSION decide which database is opened; raising VERSION
            // makes onUpgrade run on the next open.
            super(context, "tracker_events.sqlite", null, Constants.VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // AUTOINCREMENT gives each new row a higher id than any earlier one, so the lowest id
            // marks the oldest event. SQLite fills dateCreated at insert time.
            db.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "eventData BLOB, queueId TEXT, failedTs TEXT, "
                    + "dateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // Any version change discards every stored event before the empty table is created
            // again.
            db.execSQL("DROP TABLE IF EXISTS events");
            onCreate(db);
        }
    }
}
