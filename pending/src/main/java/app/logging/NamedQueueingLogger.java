/*
 * Stands in for a named logger: calls go to the delegate once one is set, and until then they are
 * either dropped or recorded as events into a shared queue, according to the disabled flag fixed
 * at construction. The recording logger is created on first use and reused afterwards. A
 * reflective check, cached after its first call, tells whether the delegate's class has a public
 * log method taking a logging event. Equality and hashing depend on the name alone.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;
import org.slf4j.Logger;
import org.slf4j.event.EventRecodingLogger;
import org.slf4j.event.LoggingEvent;
import org.slf4j.event.SubstituteLoggingEvent;

public class NamedQueueingLogger implements Logger {
    public final String name;
    /**
     * Volatile so that a delegate set on one thread is seen by callers on other threads.
     */
    public volatile Logger delegate;

    public EventRecodingLogger queuingLogger;
    public Queue<SubstituteLoggingEvent> eventQueue;
    public final boolean isDisabled;

    /**
     * Null until checkLogMethod first runs, then holds its answer so the reflective lookup happens
     * at most once.
     */
    public Boolean logMethodFound;
    public Method logMethod;

    public NamedQueueingLogger(String name, Queue<SubstituteLoggingEvent> eventQueue, boolean isDisabled) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.isDisabled = isDisabled;
    }

    @Override
    public void a(String message) {
        // Uses the delegate once set; until then messages are dropped when disabled, otherwise queued
        Logger logger = delegate != null ? delegate : isDisabled
                ? NopLogger.INSTANCE
                : (queuingLogger == null
                    ? (queuingLogger = new EventRecodingLogger(this, eventQueue))
                    : queuingLogger);

        logger.a(message);
    }

    // Caches whether the delegate has a log method that accepts logging events
    public boolean checkLogMethod() {
        if (logMethodFound != null) return logMethodFound;
        try {
            // The delegate must already be set here, since its class is what gets searched.
            logMethod = delegate.getClass().getMethod("log", LoggingEvent.class);
            return (logMethodFound = true);
        } catch (NoSuchMethodException ignored) {
            return (logMethodFound = false);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals this one even with
        // the same name.
        if (o == null || NamedQueueingLogger.class != o.getClass()) return false;
        NamedQueueingLogger that = (NamedQueueingLogger) o;
        return name.equals(that.name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
