package app.di;

/**
 * Module instance the generated components are built with. It provides the view-model-scoped InLiveRepository and BaseInLiveViewModel;
 * the components construct those directly, so the module itself holds no state and no methods.
 */
public final class InLiveModule {
}
