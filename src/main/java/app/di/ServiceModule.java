package app.di;

/**
 * Module instance the generated components are built with. It provides the service-scoped InLiveRepository and BaseInLiveViewModel;
 * the components construct those directly, so the module itself holds no state and no methods.
 */
public final class ServiceModule {
}
