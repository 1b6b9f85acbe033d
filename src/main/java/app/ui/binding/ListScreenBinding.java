/*
 * Base data-binding class for a list screen that exposes a header, a subtitle, a RecyclerView and
 * footer text as fields. Its constructor forwards the binding component, root view and
 * observed-field count to ViewDataBinding, then stores the four views in the order given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.common.views.ZeroTextView;

public abstract class ListScreenBinding extends ViewDataBinding {
	@NonNull
	public final ZeroTextView headerText;
	@NonNull
	public final TextView subtitle;
	@NonNull
	public final RecyclerView itemList;
	@NonNull
	public final ZeroTextView footerText;
	public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ZeroTextView headerText
		, TextView subtitle
		, RecyclerView itemList
		, ZeroTextView footerText
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headerText = headerText;
		this.subtitle = subtitle;
		this.itemList = itemList;
		this.footerText = footerText;
	}
}
