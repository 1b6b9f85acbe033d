/*
 * Constructing this class or calling release throws a RuntimeException.
 */
package stub;

import androidx.annotation.NonNull;

public final class Placeholder {
    public Placeholder() {
        throw new RuntimeException("Stub!");
    }

    public @NonNull void release() {
        throw new RuntimeException("Stub!");
    }

}
