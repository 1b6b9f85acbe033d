/*
 * Groups the interfaces of the view-model component: the entry point that exposes the view model
 * maps to Hilt's factory, and the ViewModelComponent marker.
 */
package app.injection;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase
        implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent{
}
