package app.viewmodel;

/**
 * Module instance the generated components are built with. It provides the view-model-scoped go-live and live-landing repositories and base view models;
 * the components construct those directly, so the module itself holds no state and no methods.
 */
public final class ViewModelModule {
}
