/*
 * Drops messages below a global minimum level and sends each remaining message to every registered
 * sink. The default sink, added in the static block, maps levels 0 to 3 to Android verbose, info,
 * warning and error.
 */
package app.camera;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CameraLogger {
    @VisibleForTesting
    public static LogSink defaultSink = new LogSink() {
        @Override
        public void write(int level, @NonNull String tag, @NonNull String message, @Nullable Throwable throwable) {
            // Any level outside 0 to 3 logs nothing in the default sink.
            if (level != 0) {
                if (level != 1) {
                    if (level == 2) {
                        Log.w(tag, message, throwable);
                    } else if (level == 3) {
                        Log.e(tag, message, throwable);
                    }
                    return;
                } else {
                    Log.i(tag, message, throwable);
                    return;
                }
            }
            Log.v(tag, message, throwable);
        }
    };
    /**
     * A copy-on-write set lets sinks be added or removed while log iterates over it, without
     * ConcurrentModificationException.
     */
    public static Set<LogSink> listeners = new CopyOnWriteArraySet<>();
    public static int level = 3;
    @NonNull
    public String tag;

    static {
        listeners.add(defaultSink);
    }

    public CameraLogger(@NonNull String tag) {
        this.tag = tag;
    }

    @Nullable
    public final String log(int messageLevel, @NonNull Object... data) {
        // Returns null when the message is below the threshold, for example level 3 with
        // messageLevel 2, or when no sink is registered.
        if (level > messageLevel || listeners.size() <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        Throwable throwable = null;
        for (Object o : data) {
            // If several arguments are Throwables, the last one is passed to the sinks, and every
            // Throwable is also appended to the text.
            if (o instanceof Throwable) {
                throwable = (Throwable) o;
            }
            builder.append(String.valueOf(o));
            builder.append(" ");
        }
        String message = builder.toString().trim();
        Iterator<LogSink> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().write(messageLevel, tag, message, throwable);
        }
        return message;
    }

    public interface LogSink {
        void write(int level, @NonNull String tag, @NonNull String message, @Nullable Throwable throwable);
    }
}
