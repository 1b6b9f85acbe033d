package analytics.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import log.LogLevel;
import utils.TrackerLogger;
import utils.SessionListener;

/**
 * The event tracker ShuruTracker builds once per process: it holds the emitter that stores and
 * sends events, the subject's fields and the session, and the settings every event is stamped
 * with (see TrackEventTask).
 */
public class ProductCardViewConfig
{
    public static volatile ProductCardViewConfig sharedInstance;
    /** Checks the session for expiry every 15 s; ShuruTracker.pauseSessionChecking shuts it down. */
    public static ScheduledExecutorService sessionExecutor;

    public final Emitter emitter;
    public final Subject subject;
    public final Session session;
    public final String namespace;
    public final String appId;
    public final DevicePlatform platform;
    public final boolean base64Encoded;
    public final LogLevel logLevel;
    public final boolean geoLocationContext;
    public final AtomicBoolean enabled = new AtomicBoolean(true);

    public static class Builder
    {
        public final Emitter emitter;
        public final String namespace;
        public final String appId;
        public final Context context;
        public LogLevel logLevel = LogLevel.NONE;
        public boolean base64Encoded = true;
        public DevicePlatform platform = DevicePlatform.Mobile;
        public Subject subject = null;
        public int threadCount = 2;
        public boolean sessionContext = false;
        public boolean lifecycleEvents = false;
        public boolean geoLocationContext = false;
        /** Session timeout in seconds while the app is in the background (config "bto"). */
        public int readTimeOut = 600;
        /** Session timeout in seconds while the app is in the foreground (config "fto"). */
        public int connectionTimeOut = 600;
        public SessionListener sessionListener = null;

        public Builder(Emitter emitter, String namespace, String appId, Context context)
        {
            this.emitter = emitter;
            this.namespace = namespace;
            this.appId = appId;
            this.context = context;
        }
    }

    public ProductCardViewConfig(Builder builder)
    {
        // Must be set before the shared pool is first used; a pool made earlier keeps its size.
        TaskExecutor.poolSize = builder.threadCount;
        this.emitter = builder.emitter;
        this.subject = builder.subject;
        this.namespace = builder.namespace;
        this.appId = builder.appId;
        this.platform = builder.platform;
        this.base64Encoded = builder.base64Encoded;
        this.logLevel = builder.logLevel;
        this.geoLocationContext = builder.geoLocationContext;

        if (builder.sessionContext)
        {
            final Session trackerSession = new Session(builder.connectionTimeOut, builder.readTimeOut,
                    TimeUnit.SECONDS, builder.context, builder.sessionListener);
            this.session = trackerSession;
            sessionExecutor = Executors.newSingleThreadScheduledExecutor();
            sessionExecutor.scheduleAtFixedRate(() -> {
                synchronized (trackerSession)
                {
                    if (trackerSession.isExpired())
                    {
                        trackerSession.rotateSession();
                        trackerSession.lastActiveTime = System.currentTimeMillis();
                    }
                }
            }, 15, 15, TimeUnit.SECONDS);

            if (builder.lifecycleEvents)
            {
                // The app going to the background switches the session to its background timeout
                // and stores the end time the session listener is told about on the next rotation.
                new Handler(Looper.getMainLooper()).post(() ->
                        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                            if (event == Lifecycle.Event.ON_START)
                            {
                                trackerSession.inBackground.set(false);
                            }
                            else if (event == Lifecycle.Event.ON_STOP)
                            {
                                trackerSession.inBackground.set(true);
                                trackerSession.prefs.edit().putLong("end_time", System.currentTimeMillis()).apply();
                            }
                        }));
            }
        }
        else
        {
            this.session = null;
        }
        TrackerLogger.info("j", "Tracker created successfully.");
    }

    public static ProductCardViewConfig getInstance()
    {
        return sharedInstance;
    }

    /**
     * Makes the tracker the shared one unless one is already shared; returns the shared tracker.
     */
    public static synchronized ProductCardViewConfig initialize(String tag, ProductCardViewConfig tracker)
    {
        if (sharedInstance == null)
        {
            sharedInstance = tracker;
            TrackerLogger.debug("j", "Tracker initialized by: %s", tag);
        }
        return sharedInstance;
    }
}
