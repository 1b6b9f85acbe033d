/*
 * Returns the shared no-op logger for every name; the kind number only affects toString, which
 * prints fixed restriction flags for kind 1.
 */
package app.logging;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public class NopLoggerFactory implements ILoggerFactory {

    public final int kind;

    public NopLoggerFactory(int i) {
        kind = i;
    }

    @Override
    public Logger getLogger(String name) {

        return NopLogger.INSTANCE;
    }

    @Override
    public String toString() {
        // Any kind other than 1 falls back to the default Object text.
        if (kind != 1) {
            return super.toString();
        }

        return "isKeyboardRestricted: false"
                + "isConfigRestricted: false"
                + "isMapInteractionRestricted: false";
    }
}
