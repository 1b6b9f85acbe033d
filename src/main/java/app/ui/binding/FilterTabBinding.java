/*
 * Base data-binding class that exposes a filter tab's icon, text label and selection-indicator
 * view as fields. ViewDataBinding receives the binding component, root and observed-field count,
 * and FilterTabBindingImpl supplies the three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextViewMedium;

public abstract class FilterTabBinding extends ViewDataBinding {
	@NonNull
	public final ImageView filterIcon;
	@NonNull
	public final ZeroTextViewMedium filterText;
	@NonNull
	public final View selectedTab;
	public FilterTabBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView filterIcon
		, ZeroTextViewMedium filterText
		, View selectedTab
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.filterIcon = filterIcon;
		this.filterText = filterText;
		this.selectedTab = selectedTab;
	}
}
