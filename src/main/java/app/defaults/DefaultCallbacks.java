/*
 * Supplies a Glide transition that does nothing, shared as a single instance. The factory returns
 * that same object whatever the data source or first-resource flag, so building a transition never
 * allocates.
 */
package app.defaults;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class DefaultCallbacks<R> implements Transition<R> {
    public static final TransitionFactory<?> noOpFactory = new DefaultCallback<>();
    public static final DefaultCallbacks<?> noOpInstance = new DefaultCallbacks<>();

    public static class DefaultCallback<R> implements TransitionFactory<R> {
        @Override
        @SuppressWarnings("unchecked")
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // One instance serves every R because it holds no state and transition ignores its
            // arguments.
            return (Transition<R>) noOpInstance;
        }
    }

    /** Does no animation: the target sets the resource itself. */
    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return false;
    }
}
