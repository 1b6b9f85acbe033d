/*
 * getTimeMillis throws null, which raises a NullPointerException.
 */
package stub;

public final class TimeSource {
    public long getTimeMillis() {
        throw null;
    }
}
