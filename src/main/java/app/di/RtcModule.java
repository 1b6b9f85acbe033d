package app.di;

/**
 * Module instance the generated components are built with. It provides the singleton RTC sources (RtcClientSource, RtcChannelSource, the channel event flow);
 * the components construct those directly, so the module itself holds no state and no methods.
 */
public final class RtcModule {
}
