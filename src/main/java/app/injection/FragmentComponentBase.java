/*
 * Groups the interfaces of the fragment-level component: the go-live fragment injector, the
 * fragment view-model entry point and Hilt's FragmentComponent marker.
 */
package app.injection;

import app.live.coroutines.GoLiveFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase
        implements GoLiveFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.FragmentComponent{
}
