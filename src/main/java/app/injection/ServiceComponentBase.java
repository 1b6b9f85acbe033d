package app.injection;

import app.service.OngoingCallServiceInjector;

/**
 * Service-level contract; ServiceComponentImpl fills OngoingCallService's view model field.
 */
public abstract class ServiceComponentBase
        implements OngoingCallServiceInjector, qe.a_2{
}
