/*
 * Binds a people-list fragment's view tree through its data-binding base class. The id-to-slot
 * table is filled once in a static block. The public constructor has mapBindings collect the views
 * into a 15-slot array, and the private constructor casts each slot to the type the base class
 * expects before clearing the root tag and registering the binding on the root. No variables or
 * observed fields exist. invalidateAll, hasPendingBindings and executeBindings therefore manage
 * only a single dirty flag that records whether a rebind is due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.zero.common.views.GenericErrorView;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewSemiBold;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;
import com.android.zero.search.SearchView;

public class FragmentPeopleNearBindingImpl extends FragmentPeopleNearBinding {
  /**
   * Slots start at 1 because slot 0 holds the root ConstraintLayout, and each id must map to a
   * different slot.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.android.zero.R.id.tvHeading, 1);
    sViewsWithIds.put(com.android.zero.R.id.growNetworkBtn, 2);
    sViewsWithIds.put(com.android.zero.R.id.clSuggentionContainer, 3);
    sViewsWithIds.put(com.android.zero.R.id.clSuggestion, 4);
    sViewsWithIds.put(com.android.zero.R.id.tvSuggestHeading, 5);
    sViewsWithIds.put(com.android.zero.R.id.tvSuggestSubHeading, 6);
    sViewsWithIds.put(com.android.zero.R.id.flPreview, 7);
    sViewsWithIds.put(com.android.zero.R.id.postive_button, 8);
    sViewsWithIds.put(com.android.zero.R.id.search_view, 9);
    sViewsWithIds.put(com.android.zero.R.id.pull_to_refresh, 10);
    sViewsWithIds.put(com.android.zero.R.id.peopleList, 11);
    // The progress bar's id comes from a library's R class rather than the app's; it still needs
    // its own slot, 12, to be found.
    sViewsWithIds.put(com.facebook.R.id.progress_bar, 12);
    sViewsWithIds.put(com.android.zero.R.id.generic_error_view, 13);
    sViewsWithIds.put(com.android.zero.R.id.flContainer, 14);
  }

  public FragmentPeopleNearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots hold the fourteen mapped ids plus the root, so the count must stay one above
    // the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private FragmentPeopleNearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Casts follow the base constructor's parameter order, not slot order. For example,
    // clSuggentionContainer in slot 3 is passed first as a ConstraintLayout, and flContainer in
    // slot 14 third as a FrameLayout.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (CardView) bindings[4],
        (FrameLayout) bindings[14], (FrameLayout) bindings[7], (GenericErrorView) bindings[13],
        (LinearLayout) bindings[2], (GlobalRecyclerView) bindings[11], (ZeroTextView) bindings[8],
        (ProgressBar) bindings[12], (SwipeRefreshLayout) bindings[10], (SearchView) bindings[9],
        (ZeroTextViewBold) bindings[1], (ZeroTextViewBold) bindings[5], (ZeroTextViewSemiBold) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root view so it can be found from that view later.
    setRootTag(root);
    // Sets the flag to 1 in place of the all-ones initializer and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock before requestRebind, so the requested pass observes the pending
        // flag.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work until executeBindings resets the flags to zero.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, meaning a field change never marks this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    // Resets the flags without updating any view; nothing else happens during a rebind.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
