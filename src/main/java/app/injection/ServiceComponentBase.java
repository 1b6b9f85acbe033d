/*
 * Groups the interfaces of the service component: the ongoing-call service injector and Hilt's
 * ServiceComponent marker.
 */
package app.injection;

import app.service.OngoingCallServiceInjector;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase
        implements OngoingCallServiceInjector, GeneratedComponent,
        dagger.hilt.android.components.ServiceComponent{
}
