package app.defaults;

/**
 * Shared no-op instances. Having no state, one instance serves every type argument.
 */
public class DefaultCallbacks<R> implements ImageTransition<R> {
    public static final ImageTransitionFactory<?> noOpFactory = new DefaultCallback<>();
    public static final DefaultCallbacks<?> noOpInstance = new DefaultCallbacks<>();

    public static class DefaultCallback<R> implements ImageTransitionFactory<R> {
    }
}
