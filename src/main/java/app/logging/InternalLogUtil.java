/*
 * Holds static helpers that print status lines prefixed with "SLF4J: " and print exceptions with
 * their stack traces, along with a security manager subclass that exposes the classes on the
 * caller's stack.
 */
package app.logging;

/**
 * Reports internal logging problems on standard error.
 */

public final class InternalLogUtil {
    public static ClassContextSecurityManager securityManager;
    public static boolean initialized;

    public static final void printStatus(String message) {
        System.err.println("SLF4J: "+message);
    }

    public static final void printException(String message, Throwable t) {
        System.err.println(message);
        System.err.println("Reported exception:");
        t.printStackTrace();
    }

    public static final class ClassContextSecurityManager extends SecurityManager {
        public ClassContextSecurityManager() {
        }

        @Override
        public Class<?>[] getClassContext() {
            // Widens the inherited protected method to public and returns the classes on the
            // current call stack.
            return super.getClassContext();
        }
    }
}
