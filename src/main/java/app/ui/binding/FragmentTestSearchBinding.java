/*
 * Holds the back, close and clear icons, the search container and the SearchView of a search
 * layout, handed in by a data-binding subclass through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.search.SearchView;

public abstract class FragmentTestSearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final FrameLayout searchContainer;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final ImageView clearIcon;

    /**
     * Views are matched by position, so a subclass must pass them in exactly this order; the three
     * ImageView parameters can be swapped without a compile error.
     */
    public FragmentTestSearchBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView backIcon, ImageView closeIcon,
            FrameLayout searchContainer, LinearLayout headerLayout,
            SearchView searchView, ImageView clearIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.clearIcon = clearIcon;
    }
}
