/*
 * Declares the view fields of a data-bound feed screen for subclasses that inflate it and supply
 * its views. The constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding, then stores eight of the passed views as public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.zero.common.views.GenericErrorView;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewSemiBold;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;
import com.android.zero.search.SearchView;

/**
 * FragmentPeopleNearBinding - base data binding for the feed screen.
 */
public abstract class FragmentPeopleNearBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final GenericErrorView errorView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final GlobalRecyclerView peopleList;
    @NonNull
    public final ZeroTextView emptyText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Field and parameter names differ for two views. flContainer receives the loadingContainer0
     * argument and peopleList receives recyclerView, so a subclass must pass the loading frame and
     * the list in those positions. The other stored views keep their parameter names.
     */
    public FragmentPeopleNearBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, CardView btnLogin, FrameLayout loadingContainer0, FrameLayout contentContainer, GenericErrorView errorView, LinearLayout headerLayout, GlobalRecyclerView recyclerView, ZeroTextView emptyText, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, SearchView searchTab, ZeroTextViewBold tvAllTab, ZeroTextViewBold tvProductsTab, ZeroTextViewSemiBold tvSharedTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = loadingContainer0;
        this.contentContainer = contentContainer;
        this.errorView = errorView;
        this.headerLayout = headerLayout;
        this.peopleList = recyclerView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
    }

}
