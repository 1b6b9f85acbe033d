package app.injection;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Parent of each activity component; ActivityRetainedComponentImpl is its only subclass here.
 */
public abstract class ActivityRetainedComponentBase
        implements le.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        ActivityRetainedComponentManager.b_2, qe.a_2{
}
