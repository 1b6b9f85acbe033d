/*
 * Provides one shared instance reporting the name NOP, whose a method does nothing with its
 * message.
 */
package app.logging;

import org.slf4j.helpers.NOPLogger;

/**
 * Logger that discards every message.
 */

public class NopLogger extends NOPLogger {
    private static final long serialVersionUID = -517220405410904473L;

    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public String getName() {
        return "NOP";
    }

    public final void a(String message) {

    }

}
