package app.network;

/**
 * Module instance the generated components are built with. It provides the singleton NetworkClient;
 * the components construct those directly, so the module itself holds no state and no methods.
 */
public final class NetworkModule {
}
