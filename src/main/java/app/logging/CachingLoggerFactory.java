/*
 * Hands out one substitute logger per name. It creates the logger on the first request and returns
 * the same instance afterwards, and every logger shares one event queue.
 */
package app.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

public class CachingLoggerFactory implements ILoggerFactory {
    /**
     * Read only when a logger is first created, so changing it later leaves existing loggers as
     * they were.
     */
    public boolean discardMode = false;
    public final Map<String, SubstituteLogger> loggers = new HashMap<>();
    public final LinkedBlockingQueue<SubstituteLoggingEvent> eventQueue = new LinkedBlockingQueue<>();

    public CachingLoggerFactory() {
    }

    @Override
    public synchronized Logger getLogger(String key) {
        SubstituteLogger logger = loggers.get(key);
        if (logger == null) {
            logger = new SubstituteLogger(key, eventQueue, discardMode);
            loggers.put(key, logger);
        }
        return logger;
    }

}
