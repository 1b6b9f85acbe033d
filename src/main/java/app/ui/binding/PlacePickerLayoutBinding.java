/*
 * Abstract data-binding base for a place picker screen. Its constructor receives a not-found text
 * view, a list and a search view, but passes only the component, root and field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.common.views.ZeroTextView;

public abstract class PlacePickerLayoutBinding extends ViewDataBinding {
    public PlacePickerLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                    ZeroTextView notFound,
                                    RecyclerView recyclerview,
                                    SearchView searchView
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
