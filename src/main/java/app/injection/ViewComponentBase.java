/*
 * Groups the interfaces of the view-level component: injectors for the live grid item view, the
 * custom grid view and the host grid item view, plus Hilt's ViewComponent marker.
 */
package app.injection;

import app.inlive.LiveGridCustomViewInjector;
import app.inlive.LiveHostGridItemViewInjector;
import app.inlive.LiveGridItemViewInjector;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements LiveGridItemViewInjector, LiveGridCustomViewInjector,
        LiveHostGridItemViewInjector, GeneratedComponent,
        dagger.hilt.android.components.ViewComponent{
}
