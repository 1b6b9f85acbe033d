package app.gesture;

public class MutexFactory {

    public static final zj.a_2 NO_OWNER = new zj.a_2("NO_OWNER");

    /** Bit 0 of defLocked set means the default (unlocked) is used instead of isLocked. */
    public static sk.a_2 newMutex(boolean isLocked, int defLocked) {
        boolean locked;

        // For example, defLocked 1 gives an unlocked mutex even when isLocked is true.
        if ((defLocked & 1) != 0) {
            locked = false;
        } else {
            locked = isLocked;
        }
        return new sk.d_2(locked);
    }
}
