package app.gesture;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public class MutexFactory {

    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");

    /** Bit 0 of defLocked set means the default (unlocked) is used instead of isLocked. */
    public static Mutex newMutex(boolean isLocked, int defLocked) {
        boolean locked;

        // For example, defLocked 1 gives an unlocked mutex even when isLocked is true.
        if ((defLocked & 1) != 0) {
            locked = false;
        } else {
            locked = isLocked;
        }
        return MutexKt.Mutex(locked);
    }
}
