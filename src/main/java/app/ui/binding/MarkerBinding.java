/*
 * Base data-binding class that holds a ConstraintLayout root and one marker view.
 * MarkerBindingImpl supplies both after mapping the layout, and this constructor stores them once
 * ViewDataBinding has been set up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MarkerBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final View markerView;
	public MarkerBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ConstraintLayout rootLayout
		, View markerView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.markerView = markerView;
	}
}
