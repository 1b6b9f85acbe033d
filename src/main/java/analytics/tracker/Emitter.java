/*
 * Uploads analytics events that are stored in a local SQLite "events" table, using OkHttp.
 * sendEvents runs a loop. Each pass checks connectivity and reads the rows that never failed or
 * whose failure is more than two hours old. It groups those rows by queue type and orders the
 * groups with EventOrderComparator. For each group that reaches its configured limit, or when
 * forced, it builds GET requests or gzipped POST requests, runs them on TaskExecutor's pool and
 * waits for each result. Ids that succeed are deleted, and ids that fail get a failedTs stamp.
 * Every exit from the loop calls trySetRunning(false).
 */
package analytics.tracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Pair;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import emitter.EventGroup;
import emitter.HttpMethod;
import emitter.Protocol;
import emitter.RequestBatch;
import emitter.RequestCallback;
import emitter.RequestResult;

import events.EventConfig;
import events.EventType;

import payload.Event;
import payload.SelfDescribingPayload;
import payload.StoredEvent;

import storage.EventDatabase;
import storage.EventOrderComparator;

import app.share.Analytics;
import utils.TrackerLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

public class Emitter
{
    public final String tag = Emitter.class.getSimpleName();
    /**
     * Content type for every POST body, including gzipped ones; the separate Content-Encoding
     * header tells the server the body is compressed.
     */
    public final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    /**
     * Per-queue path and send threshold. sendEvents dereferences the lookup for every queue type
     * it reads from the table, so each stored EventType needs an entry here.
     */
    public Map<EventType, EventConfig> eventConfigs = new HashMap<>();
    public final OkHttpClient httpClient;
    /**
     * Number of consecutive loop passes that found the table empty. It is reset to zero whenever
     * rows exist and is compared with emptyLimit to stop the loop.
     */
    public int emptyCheckCount;
    public AtomicBoolean running = new AtomicBoolean(false); // For guaranteeing thread safety
    public EventDatabase database;                           // The database manager
    public HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
    public HttpMethod method;
    /**
     * Used only by the GET path, where an event whose size plus 22 exceeds it is flagged as
     * oversize.
     */
    public long maxEventBytes;
    /**
     * Byte budget for one POST request. Settings2 leaves it at 0 unless the caller sets it.
     */
    public long maxRequestBytes;
    public RequestCallback callback;               // Callback for alerting success/failure of the sent events
    public Protocol protocol;                      // Protocol for server requests
    public Context context;                        // App context
    public EventGroup group;                       // Grouping of events in a POST request
    public TimeUnit sleepUnit;                     // What time unit the sleep timer uses

    /**
     * Mutable holder of construction options with defaults. The Emitter constructor copies the
     * scalar values, but it keeps the same eventConfigs map reference, so later edits to that map
     * are visible to the Emitter.
     */
    public static class Settings2
    {
        public final Context context;
        public RequestCallback callback = null;
        public HttpMethod method = HttpMethod.POST;
        public EventGroup group = EventGroup.HeavyGroup;
        public Protocol protocol = Protocol.HTTP;
        /**
         * Measured in sleepUnit, so the default 5 with SECONDS means a five-second pause between
         * empty checks.
         */
        public int emptySleepTime = 5;
        public int cacheSize = 250;
        /**
         * With the defaults, an idle loop sleeps five times, about 25 seconds in total, and stops
         * on the sixth empty check, when emptyCheckCount equals 5.
         */
        public int emptyLimit = 5;
        public long maxEventBytes = 40000L;
        public long maxRequestBytes;
        public TimeUnit sleepUnit;
        public Map<EventType, EventConfig> eventConfigs;

        /**
         * Only sleepUnit and a fresh config map are set here; the other defaults come from the
         * field initializers.
         */
        public Settings2(Context context)
        {
            this.sleepUnit = TimeUnit.SECONDS;
            this.eventConfigs = new HashMap<>();
            this.context = context;
        }
    }

    public int emptyLimit;
    public int emptySleepTime;

    public Emitter(Settings2 settings)
    {
        // Level NONE makes the interceptor added below log nothing unless its level is raised
        // later.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        this.method = settings.method;
        this.callback = settings.callback;
        this.context = settings.context;
        this.group = settings.group;
        this.protocol = settings.protocol;
        this.emptySleepTime = settings.emptySleepTime;
        this.emptyLimit = settings.emptyLimit;
        final int cstSize = settings.cacheSize;
        this.maxEventBytes = settings.maxEventBytes;
        this.maxRequestBytes = settings.maxRequestBytes;
        this.sleepUnit = settings.sleepUnit;

        // sendEvents reads this manager's db handle and allColumns directly, so they must be
        // usable once construction finishes.
        this.database = new EventDatabase(this.context, cstSize);
        this.eventConfigs = settings.eventConfigs;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // These 15-second connect and read limits sit alongside the separate 15-second wait that
        // sendEvents applies to each request future.
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.addInterceptor(logInterceptor);

        httpClient = builder.build();

        TrackerLogger.info(tag, "Emitter created successfully!");
    }

    /**
     * Add stored timestamp of when event was sent
     */
    public final void addSentTimestamp(Event payload, String timestamp)
    {
        // An empty string means "use the current time". buildPostRequest passes one shared value
        // so that all events in a POST carry the same sent_ts, while the GET path passes "" and
        // each event gets its own. A null timestamp would throw here.
        if (timestamp.equals(""))
        {
            timestamp = Long.toString(System.currentTimeMillis());
        }
        payload.add("sent_ts", timestamp);
    }

    /**
     * Sends events in the database. Events whose request fails are marked
     * with a failure timestamp so they can be retried later.
     * Repeatedly checks if there are more events and will continue sending until
     * there are no more events left to send.
     */
    public final void sendEvents(boolean force, String appId)
    {
        // Each pass recounts rows and rechecks the network; the loop leaves only through a return.
        while (true)
        {
        // This counts every row, including rows still inside the two-hour failure window. So
        // dataCount can be positive while the query below returns nothing; the pass then sends
        // nothing and the loop stops.
        long dataCount = DatabaseUtils.queryNumEntries(this.database.db, "events");

        TrackerLogger.info("f", "Checking tracker internet connectivity.");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean deviceOnline;
        try
        {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            deviceOnline = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            TrackerLogger.debug("f", "Tracker connection online: %s", deviceOnline);
        } catch (SecurityException e)
        {
            TrackerLogger.error("f", "Security exception checking connection: %s", e.toString());
            // If the connectivity check throws a SecurityException, the device is treated as
            // online and a send is attempted.
            deviceOnline = true;
        }

        if (deviceOnline)
        {
            // Don't send events if the device is currently offline or no events in DB

            if (dataCount > 0)
            {
                // Reset empty count if we're resuming sending
                this.emptyCheckCount = 0;

                // Take allowed events from database
                final EventDatabase eventDatabase = this.database;
                // Holds (type, events) pairs so the groups can be sorted, because a HashMap has no
                // defined order.
                final java.util.List<Pair<EventType, java.util.ArrayList<StoredEvent>>> eventQueueIdsList =
                        new ArrayList<>();
                final HashMap<EventType, ArrayList<StoredEvent>> eventQueueIdsListMap = new HashMap<>();
                // Ids whose blobs failed with class errors. They are deleted before sending,
                // whatever the outcome of the send.
                final ArrayList<Long> unreadableEventIds = new ArrayList<>();

                if (eventDatabase.isDatabaseOpen())
                {
                    SQLiteDatabase db = eventDatabase.db;
                    String[] columns = eventDatabase.allColumns;
                    String failedBefore;
                    try
                    {
                        // The cutoff uses the same zero-padded pattern that is used to write
                        // failedTs, so the SQL string comparison follows time order. For example,
                        // at 14:30 the cutoff is 12:30: a row that failed at 12:00 is read again,
                        // and one that failed at 13:00 is skipped.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.HOUR, -2);
                        failedBefore = format.format(calendar.getTime());
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        failedBefore = null;
                    }

                    // Rows never failed, or whose failure stamp is older than the cutoff.
                    Cursor cursor = db.query("events", columns, "failedTs IS NULL OR failedTs < ?", new String[]{failedBefore},
                            null, null, "queueId");
                    try
                    {
                    // An empty cursor leaves the grouping map empty, so nothing is sent on this
                    // pass.
                    if (cursor != null && cursor.moveToFirst())
                    {
                        do
                        {
                            // This assumes that allColumns places the row id in column 0.
                            long id = cursor.getLong(0);
                            // queueId holds an EventType constant name. EventType.valueOf below
                            // throws IllegalArgumentException for any name that is not a constant.
                            String queueId = cursor.getString(cursor.getColumnIndex("queueId"));
                            byte[] eventData = cursor.getBlob(cursor.getColumnIndex("eventData"));

                            // Deserialize the stored event map
                            HashMap eventMap;
                            try
                            {
                                ByteArrayInputStream byteStream = new ByteArrayInputStream(eventData);
                                ObjectInputStream objectStream = new ObjectInputStream(byteStream);
                                eventMap = (HashMap) objectStream.readObject();
                                objectStream.close();
                                byteStream.close();
                            } catch (ClassNotFoundException | InvalidClassException e)
                            {
                                eventMap = null;
                            } catch (NullPointerException | IOException e)
                            {
                                e.printStackTrace();
                                eventMap = new HashMap<>();
                                eventMap.put("bad_data", Arrays.toString(eventData));
                                eventMap.put("exception", e.toString());
                            }

                            if (eventMap != null)
                            {
                                StoredEvent storedEvent = new StoredEvent();
                                storedEvent.addMap(eventMap);
                                // The row id travels with the event so that later results can
                                // delete or stamp exactly this row.
                                storedEvent.eventId = Long.valueOf(id);
                                EventType eventType = EventType.valueOf(queueId);
                                ArrayList<StoredEvent> queueEvents = eventQueueIdsListMap.get(eventType);
                                if (queueEvents == null)
                                {
                                    queueEvents = new ArrayList<>();
                                    eventQueueIdsListMap.put(eventType, queueEvents);
                                }
                                queueEvents.add(storedEvent);
                            }
                            else
                            {
                                unreadableEventIds.add(Long.valueOf(id));
                            }
                        } while (cursor.moveToNext());
                    }
                    } finally
                    {
                        if (cursor != null)
                        {
                            cursor.close();
                        }
                    }
                }

                eventDatabase.removeEvents(unreadableEventIds);

                // Logging only: it reports the size of the q_0 group, if one exists.
                if (eventQueueIdsListMap.containsKey(EventType.q_0))
                {
                    TrackerLogger.debug("QueueDebug1", "eventQueueIdsListMap q0 size: %s",
                            eventQueueIdsListMap.get(EventType.q_0).size());
                }
                else
                {
                    TrackerLogger.debug("QueueDebug1", "not event to process.");
                }

                // Send the allowed events
                // Stays true unless a batch was sent successfully
                boolean failure = true;

                // Copies each map entry into a pair; the comparator, not map iteration, decides
                // the send order.
                for (Map.Entry<EventType, java.util.ArrayList<StoredEvent>> entry : eventQueueIdsListMap.entrySet())
                {
                    EventType eventSelector = entry.getKey();
                    java.util.ArrayList<StoredEvent> events = eventQueueIdsListMap.get(eventSelector);
                    Pair<EventType, java.util.ArrayList<StoredEvent>> temp = new Pair<>(eventSelector, events);
                    eventQueueIdsList.add(temp);
                }

                java.util.Collections.sort(eventQueueIdsList, new EventOrderComparator(eventDatabase));

                // Reused for every queue and cleared before each queue is sent.
                List<Event> entities = new ArrayList<>();

                for (int i = 0; i < eventQueueIdsList.size(); i++)
                {
                    final Pair<EventType, java.util.ArrayList<StoredEvent>> tempItem =
                            eventQueueIdsList.get(i);
                    final EventType eventSelector = tempItem.first;

                    if (eventSelector != null)
                    { // Events picked up according to the eventSelector

                        EventConfig eventConfig = eventConfigs.get(eventSelector);
                        final String path = eventConfig.path;
                        final int limit = eventConfig.limit;

                        // A queue is sent when it holds at least limit events, or when force is
                        // set. For example, with a limit of 10 and 7 stored events, the queue is
                        // skipped unless forced. If no queue is sent, failure stays true and the
                        // loop stops.
                        if (tempItem.second.size() >= limit || force)
                        {
                            entities.clear(); // each queue's requests carry only that queue's events
                            // At most the first 250 events of a queue go out on one pass. The rest
                            // are read again on the next pass, because the loop continues after a
                            // success.
                            entities.addAll(
                                    tempItem.second.subList(
                                            0,
                                            Math.min(tempItem.second.size(), 250))
                            );

                            final int total = entities.size();
                            final LinkedList<RequestBatch> batch = new LinkedList<>();

                            if (this.method == HttpMethod.GET)
                            {
                                // GET
                                for (int j = 0; j < total; j++)
                                {
                                    // Each GET request carries exactly one event id.
                                    final LinkedList<Long> emitterEvents = new LinkedList<>();
                                    // For GETs, each event counts as a request, so only the event size is considered.
                                    final Event currentEvent = entities.get(j);
                                    emitterEvents.add(currentEvent.getEventId());
                                    // The 22-byte allowance per event matches the allowance used
                                    // on the POST path. An oversize GET counts as a success
                                    // whatever its status code, so its row is deleted.
                                    final boolean isBigEvent = currentEvent.getByteSize() + 22L > maxEventBytes;
                                    // sent_ts is added before the URI is built, so it becomes one
                                    // of the query parameters.
                                    addSentTimestamp(currentEvent, "");
                                    Uri.Builder builder = buildUriBuilder(path);
                                    // Any query already present in the configured path is dropped;
                                    // only the event's own keys are sent.
                                    builder.clearQuery();

                                    // Every map value is cast to String, so a value of any other
                                    // type throws ClassCastException here.
                                    HashMap hashMap = (HashMap) currentEvent.getMap();
                                    Set<String> keySet = hashMap.keySet();

                                    for (String key : keySet)
                                    {
                                        builder.appendQueryParameter(key, (String) hashMap.get(key));
                                    }

                                    String url = builder.build().toString();
                                    Request.Builder b = new Request.Builder();
                                    b.url(url);
                                    b.method("GET", null);
                                    Request request = b.build();
                                    batch.add(new RequestBatch(isBigEvent, request, emitterEvents));
                                }
                            }
                            else
                            {
                                // POST
                                for (int b = 0; b < total; b += this.group.getCode())
                                {
                                    // Counter for this batch of events
                                    LinkedList<Long> emitterEvents = new LinkedList<>();
                                    // The enclosing loop cuts entities into chunks of
                                    // group.getCode() events, and each chunk is split further by
                                    // the byte budget below.
                                    ArrayList<Event> eventsInPost = new ArrayList();
                                    // The actual # of bytes in the request

                                    // Add events to the batch up-to POST limit
                                    long byteCount = 0;

                                    for (int attachLimit = b;
                                         attachLimit < b + this.group.getCode() && attachLimit < total;
                                         attachLimit++)
                                    {
                                        // Grab the event at index
                                        Event event = entities.get(attachLimit);

                                        // Each event adds 22 bytes of overhead, and a request adds
                                        // 88 bytes of envelope. For example, with maxRequestBytes
                                        // 40000 and an event of 39950 bytes, 39972 + 88 = 40060
                                        // exceeds the budget, so the event goes out alone.
                                        long curEventByteSize = event.getByteSize() + 22L;
                                        if (curEventByteSize + 88L > this.maxRequestBytes)
                                        {
                                            // This is a big event and can't be sent within POST request limit
                                            ArrayList<Event> bigEventToSend = new ArrayList<>();
                                            // An oversize event gets its own request and id list
                                            // and does not add to byteCount, so the events around
                                            // it keep batching normally.
                                            LinkedList<Long> emitterEvents2 = new LinkedList<>();

                                            bigEventToSend.add(event);
                                            emitterEvents2.add(event.getEventId());

                                            Request request =
                                                    buildPostRequest(bigEventToSend, appId, path);
                                            // Flagged oversize, so this request counts as a
                                            // success whatever status it returns.
                                            batch.add(new RequestBatch(true, request, emitterEvents2));
                                        }
                                        else
                                        {
                                            // Add the event byte size to the byteCount
                                            byteCount += curEventByteSize;

                                            // if byteCount is larger than what max POST bytes
                                            int commas = eventsInPost.size() - 1; // String concat commas for payload_data
                                            // commas is computed before the current event is
                                            // added, and it is -1 for an empty list. For example,
                                            // with a budget of 1000 and events of 322 bytes:
                                            // 322+88-1=409 fits, 644+88+0=732 fits, and
                                            // 966+88+1=1055 does not, so two events are flushed
                                            // and the third starts a new request.
                                            if (byteCount + 88L + commas > this.maxRequestBytes)
                                            {
                                                // Send the request and restart counted POST variables
                                                Request request =
                                                        buildPostRequest(eventsInPost, appId, path);
                                                batch.add(new RequestBatch(false, request, emitterEvents));

                                                // Empty reused variables and add current event
                                                eventsInPost = new ArrayList<>();
                                                emitterEvents = new LinkedList<>();
                                                eventsInPost.add(event);
                                                emitterEvents.add(event.getEventId());
                                                // The counter restarts with just the current event's
                                                // size, matching the new list that holds only that
                                                // event.
                                                byteCount = curEventByteSize;
                                            }
                                            else
                                            {
                                                // Otherwise continue to add to the list
                                                eventsInPost.add(event);
                                                emitterEvents.add(event.getEventId());
                                            }
                                        }
                                    }

                                    // Flushes the tail of each chunk, because the loop only sends
                                    // when the budget overflows.
                                    if (!eventsInPost.isEmpty())
                                    {
                                        // Add any remaining events if list is not empty
                                        Request request =
                                                buildPostRequest(eventsInPost, appId, path);
                                        batch.add(new RequestBatch(false, request, emitterEvents));
                                    }
                                }
                            }

                            final LinkedList<RequestResult> mixedResults = new LinkedList<>();
                            final LinkedList<Future<Integer>> res = new LinkedList<>();
                            for (RequestBatch curBatch : batch)
                            {
                                // Each request runs on the shared pool, which has two threads by
                                // default, and its Integer result is read below as an HTTP status.
                                SendRequestTask gg = new SendRequestTask(this, curBatch.request);
                                res.add(TaskExecutor.getExecutor().submit(gg));
                            }

                            TrackerLogger.debug(tag, "Request Futures: %s", res.size());

                            // Futures are read in submission order, so index k lines up with
                            // batch.get(k). Each get waits up to 15 seconds in turn, so the total
                            // wait grows with the number of requests.
                            for (int k = 0; k < res.size(); k++)
                            {
                                int statusCode;

                                try
                                {
                                    // Get each result in future and add to list of results
                                    statusCode = res.get(k).get(15, TimeUnit.SECONDS);
                                } catch (InterruptedException e)
                                {
                                    // A status of -1 makes any request that is not oversize count
                                    // as failed.
                                    statusCode = -1;
                                    TrackerLogger.error(tag, "Request Future was interrupted: %s", e.getMessage());
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("msg", "Request Future was interrupted: ");
                                    map.put("ex", e.getMessage());
                                    // Reports the interruption to Analytics.callback under the
                                    // trackerCallFail event name; the two cases below do the same.
                                    Analytics.callback.localiticsTrack("trackerCallFail", map);
                                } catch (ExecutionException e)
                                {
                                    statusCode = -1;
                                    TrackerLogger.error(tag, "Request Future failed: %s", e.getMessage());
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("msg", "Request Future failed");
                                    map.put("ex", e.getMessage());
                                    Analytics.callback.localiticsTrack("trackerCallFail", map);
                                } catch (TimeoutException e)
                                {
                                    statusCode = -1;
                                    TrackerLogger.error(tag, "Request Future had a timeout: %s", e.getMessage());
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("msg", "Request Future had a timeout");
                                    map.put("ex", e.getLocalizedMessage());
                                    Analytics.callback.localiticsTrack("trackerCallFail", map);
                                }

                                // Oversize requests count as successes whatever their status, so
                                // their events are deleted and never retried.
                                if (batch.get(k).oversize)
                                {
                                    // Special consideration if the request was a big POST request
                                    mixedResults.add(new RequestResult(true, batch.get(k).emitterEventIds));
                                }
                                else
                                {
                                    // Only a status from 200 to 299 counts as success.
                                    mixedResults.add(
                                            new RequestResult(
                                                    statusCode >= 200 && statusCode < 300,
                                                    batch.get(k).emitterEventIds)
                                    );
                                }
                            }

                            // Process results
                            TrackerLogger.info(tag, "Processing emitter results.");
                            final LinkedList<Long> successIdsTest = new LinkedList<>();
                            int successCount = 0;
                            int failCount = 0;

                            for (RequestResult requestResult : mixedResults)
                            {
                                if (requestResult.success)
                                {
                                    successIdsTest.addAll(requestResult.eventIds);
                                    successCount += requestResult.eventIds.size();
                                }
                                else
                                {
                                    // Mark failed results with the failure time
                                    EventDatabase failedDatabase = this.database;
                                    LinkedList<Long> failedIds = requestResult.eventIds;
                                    if (failedDatabase.isDatabaseOpen())
                                    {
                                        ContentValues values = new ContentValues(1);
                                        String failedTs;
                                        try
                                        {
                                            // Same pattern as the read cutoff, so this stamp
                                            // excludes the row from reads for the next two hours.
                                            failedTs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        } catch (Exception e)
                                        {
                                            e.printStackTrace();
                                            failedTs = null;
                                        }
                                        values.put("failedTs", failedTs);
                                        // Runs one UPDATE per failed id with the same stamp.
                                        for (int m = 0; m < failedIds.size(); m++)
                                        {
                                            String[] whereArgs = {failedIds.get(m).toString()};
                                            failedDatabase.db.update("events", values, "id=?", whereArgs);
                                        }
                                    }
                                    failCount += requestResult.eventIds.size();
                                    TrackerLogger.error(tag, "Request sending failed but we will retry later.");
                                }
                            }

                            // Only ids from successful or oversize requests are deleted; failed
                            // rows stay for a later retry.
                            database.removeEvents(successIdsTest);
                            TrackerLogger.debug(tag, "Success Count: %s", successCount);
                            TrackerLogger.debug(tag, "Failure Count: %s", failCount);

                            // Called once for each queue that is sent on this pass, on the thread
                            // that runs sendEvents.
                            if (this.callback != null)
                            { // Handle callback
                                if (failCount != 0)
                                {
                                    this.callback.onFailure(successCount, failCount);
                                }
                                else
                                {
                                    this.callback.onSuccess(successCount);
                                }
                            }

                            // False only when some events failed and none succeeded. For example,
                            // 0 successes with 3 failures stops the loop, while 2 successes with 1
                            // failure lets it go on to the next queue.
                            final boolean successfull = failCount <= 0 || successCount != 0;

                            if (!successfull)
                            {
                                TrackerLogger.error(tag, "Emitter loop stopping: failures.");
                                failure = true;
                                break;
                            }
                            // Any queue whose send was not a total failure clears the flag, and a
                            // later total failure sets it again before breaking.
                            failure = false;
                        }
                    }
                }

                // True when no queue was sent on this pass or when the loop broke on a total
                // failure; either way the loop exits.
                if (failure)
                {
                    // Stop sending if there's a failure
                    TrackerLogger.error(tag, "Emitter loop stopping: emitter offline.");
                    trySetRunning(false);
                    return;
                }
                else
                {
                    // Check again for more events and continue sending
                    force = false;
                    continue;
                }
            }
            else
            {
                // Increment count or sleep and reset
                if (this.emptyCheckCount >= this.emptyLimit)
                {
                    // Reached the limit
                    TrackerLogger.error(tag, "Emitter loop stopping: empty limit reached.");
                    trySetRunning(false);
                    return;
                }
                else
                {
                    this.emptyCheckCount++;
                    TrackerLogger.error(tag, "Emitter database empty: " + emptyCheckCount);

                    // Sleep emitter while waiting for more events
                    try
                    {
                        // Blocks the thread that runs sendEvents. An interrupt is only logged, and
                        // the loop goes on to the next check.
                        sleepUnit.sleep(emptySleepTime);
                    } catch (InterruptedException e)
                    {
                        TrackerLogger.error(tag, "Emitter thread sleep interrupted: " + e.toString());
                    }

                    force = false;
                    continue;
                }
            }
        }
        else
        {
            // Stop sending if we're entering the offline
            trySetRunning(false);
            return;
        }
        }
    }

    // --- URI BUILDERS

    /**
     * Getter for a Uri.Builder using the provided path.
     *
     * @param path The path for the Uri to hit
     * @return the Uri.Builder
     */
    public final Uri.Builder buildUriBuilder(String path)
    {
        // The path is parsed as a complete URI. OkHttp's url() needs an http or https scheme, so
        // the configured path must include a scheme and a host.
        if (protocol == Protocol.HTTP)
        {
            return Uri.parse(path).buildUpon();
        }
        else
        {
            return Uri.parse(path).buildUpon(); // TODO check it
        }
    }

    // --- CONNECTION HANDLERS

    /**
     * Builds an POST request based on the attached values and options.
     * Used when sending events successfully via POST.
     */
    public final Request buildPostRequest(ArrayList<Event> postEntities, String appId, String path)
    {
        ArrayList data = new ArrayList<>();
        // One timestamp is shared by every event in this request.
        String sentTs = Long.toString(System.currentTimeMillis());

        for (Event event : postEntities)
        {
            addSentTimestamp(event, sentTs);
            data.add(event.getMap());
        }

        // Wraps the list of event maps with a schema string, the appId and a fixed "PROD" value
        // before the payload is serialized.
        SelfDescribingPayload payloadData = new SelfDescribingPayload(
                "andr:com.android.zero/payload_data/jsonschema/1-0-4",
                data, appId, "PROD");

        final String url = buildUriBuilder(path).build().toString();

        ByteArrayOutputStream out = null;

        try
        {
            // The JSON text is gzip-compressed. The plain-text body is used only when out is still
            // null, which happens when getBytes fails before the stream is created.
            byte[] b = payloadData.toString().getBytes("UTF-8");

            out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(b);
            gzip.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        final RequestBody body = out == null
                ? RequestBody.create(payloadData.toString(), jsonMediaType)
                : RequestBody.create(out.toByteArray(), jsonMediaType);

        Request.Builder b = new Request.Builder();
        b.url(url);
        b.addHeader("Accept", "application/json");
        b.addHeader("Content-Encoding", "gzip");
        b.addHeader("Content-type", "application/json");
        b.method("POST", body);
        return b.build();
    }

    /**
     * Try to set the running state.
     *
     * @param toState true indicating should be running and false
     *                if it should be currently stopped
     * @return boolean indicating whether the state was changed
     */
    public final boolean trySetRunning(boolean toState)
    {
        // Changes the state only when it currently differs from toState. For example, calling it
        // with false while running is already false returns false and leaves the flag as it is.
        return running.compareAndSet(!toState, toState);
    }
}
