/*
 * Base data-binding class for a search screen that exposes a title, a ConstraintLayout container,
 * an input field, a results RecyclerView and an empty-state label. After ViewDataBinding is set
 * up, the constructor accepts six views and stores five of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.common.views.ZeroTextView;

public abstract class SearchScreenBinding extends ViewDataBinding {
	@NonNull
	public final EditText etInsertData;
	@NonNull
	public final RecyclerView resultList;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final ZeroTextView emptyText;
	@NonNull
	public final ConstraintLayout rootLayout;
	public SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView titleText
		, ConstraintLayout rootLayout
		, EditText searchInput
		, RecyclerView resultList
		, ZeroTextView hintText
		, ZeroTextView emptyText
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.rootLayout = rootLayout;
		// The input view arrives as searchInput but is exposed through the field etInsertData, so
		// callers must use that name.
		this.etInsertData = searchInput;
		this.resultList = resultList;
		this.emptyText = emptyText;
	}
}
