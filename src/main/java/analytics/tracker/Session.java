/*
 * Tracks a session id, index and start time, restoring them from a private SharedPreferences file
 * at construction. isExpired reports whether a new session is due, based on the foreground or
 * background timeout measured from lastActiveTime. rotateSession may first report the ending
 * session to the listener, when the stored end time allows it, and then assigns a new UUID and
 * increments the index. Both preference writes run asynchronously on TaskExecutor's pool rather
 * than on the calling thread.
 */
package analytics.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import utils.TrackerLogger;
import utils.SessionListener;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class Session
{
    public String previousSessionId;
    public String sessionId;
    public int sessionIndex;
    public String firstEventId;
    public long sessionStartTime;
    /**
     * Both timeouts are converted to milliseconds once, using the unit passed in.
     */
    public final long foregroundTimeoutMs;
    public final long backgroundTimeoutMs;
    /**
     * Chooses which of the two timeouts isExpired applies.
     */
    public final AtomicBoolean inBackground;
    public final SharedPreferences prefs;
    public final SessionListener listener;
    /**
     * Stays true until the first rotateSession call, so isExpired reports expiry on the first
     * check even when an id was restored from disk.
     */
    public boolean firstSession;
    public long lastActiveTime;

    // --- CONSTRUCTOR
    public Session(long foregroundTimeout, long backgroundTimeout, TimeUnit timeoutUnit,
                   Context context, SessionListener listener)
    {
        this.sessionId = null;
        this.sessionIndex = 0;
        this.firstEventId = null;
        this.sessionStartTime = -1;
        this.inBackground = new AtomicBoolean(false);
        this.foregroundTimeoutMs = timeoutUnit.toMillis(foregroundTimeout);
        this.backgroundTimeoutMs = timeoutUnit.toMillis(backgroundTimeout);
        this.prefs = context.getSharedPreferences("snowplow_session_vars", Context.MODE_PRIVATE);
        this.listener = listener;
        this.lastActiveTime = System.currentTimeMillis();
        this.firstSession = true;

        // Grab session values from disk
        if (this.prefs != null)
        {
            // Values are restored only when s_id is present; otherwise the defaults set above
            // remain.
            if (this.prefs.contains("s_id"))
            { // If session information exists
                this.previousSessionId = this.prefs.getString("s_id_p", null);
                this.sessionId = this.prefs.getString("s_id", null);
                this.sessionIndex = this.prefs.getInt("s_idx", 0);
                this.sessionStartTime = prefs.getLong("init_time", -1);
                this.firstEventId = this.prefs.getString("firstEventId", null);
            }
        }

        TrackerLogger.info("g", "Tracker Session Object created.");
    }

    /**
     * Checks if the session has timed out.
     *
     * @return true if the session has timed out
     */
    public final boolean isExpired()
    {
        if (this.firstSession || this.sessionId == null)
        { // Session not initialised
            return true;
        }

        long currentTime = System.currentTimeMillis();
        // For example, with a 30-minute foreground timeout, a last activity at 10:00 and a current
        // time of 10:31, the session is expired. A clock set back to before lastActiveTime also
        // counts as expired.
        long timeout = this.inBackground.get()
                ? this.backgroundTimeoutMs
                : this.foregroundTimeoutMs;

        // Check for time-backs
        return currentTime < lastActiveTime ||
                currentTime - this.lastActiveTime > timeout;
    }

    /**
     * Rotates the session id. Session index
     * is incremented and previous session id is replaced with
     * current session id.
     */
    public final void rotateSession()
    {
        if (this.prefs != null)
        {
            if (this.listener != null)
            {
                // end_time defaults to -1 when absent and is not written by this class except to
                // reset it.
                final long sessionEndTime = prefs.getLong("end_time", -1);
                // The timeout is reported only when the ending session has a real start time and a
                // stored end time later than that start.
                if (this.sessionId != null
                        && sessionStartTime != -1 && sessionEndTime != -1
                        && sessionEndTime > sessionStartTime)
                {
                    // The listener receives the old id before it is cleared.
                    listener.callSessionTimeOut(this.sessionId, sessionStartTime, sessionEndTime);
                    this.previousSessionId = this.sessionId;
                    this.sessionId = null;
                    this.sessionStartTime = -1;

                    if (this.prefs != null)
                    {
                        // Resets the stored end time so that the same session end is not reported
                        // again on a later rotation.
                        TaskExecutor.execute2(() -> {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong("end_time", -1);
                            editor.commit();
                        });
                    }
                }
            }
        }

        this.firstSession = false;
        this.sessionStartTime = System.currentTimeMillis();
        if (this.sessionId != null)
        {
            // After the timeout branch, sessionId is null here, so the previous id set in that
            // branch is kept.
            this.previousSessionId = this.sessionId;
        }
        this.sessionId = UUID.randomUUID().toString();
        // A restored index of 4 becomes 5.
        this.sessionIndex++;

        TrackerLogger.debug("g", "Session information is updated:");
        TrackerLogger.debug("g", " + Session ID: %s", this.sessionId);
        TrackerLogger.debug("g", " + Previous Session ID: %s", this.previousSessionId);
        TrackerLogger.debug("g", " + Session Index: %s", this.sessionIndex);

        // Persist session information
        if (this.prefs != null)
        {
            // The lambda reads the fields when it runs, not when it is queued, so if a later
            // rotation happens first, the newer values are written.
            TaskExecutor.execute2(() -> {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("s_id", sessionId)
                        .putString("s_id_p", previousSessionId)
                        .putInt("s_idx", sessionIndex)
                        .putLong("init_time", sessionStartTime)
                        .apply();
            });
        }
    }
}
