package app.injection;

import app.live.coroutines.GoLiveFragmentInjector;

/**
 * Fragment-level contract; FragmentComponentImpl forwards a() to its activity component.
 */
public abstract class FragmentComponentBase
        implements GoLiveFragmentInjector, oe.a_2.b_2, qe.a_2{
}
