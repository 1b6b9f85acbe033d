/*
 * Data-binding class for a CoordinatorLayout screen built on HomeFragmentBinding. The screen holds
 * ConstraintLayouts, a plain View, a StoryUserImageView, a PlayerView, bold and regular text
 * views, a TabLayout with TabItems and a RecyclerView. The public constructor maps fifteen ids
 * into a sixteen-slot array and forwards the slots to the base constructor in argument order, not
 * slot order. After that the root's binding tag is cleared, the binding is registered on the root
 * and it is marked dirty. No variables or observable fields are bound, so executeBindings only
 * resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public class FeedPostDetailBinding extends HomeFragmentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The constructor's invalidateAll call overwrites this with 1; while it is nonzero,
     * hasPendingBindings reports true.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.disableScreen, 1);
        viewIdMap.put(R.id.clParent, 2);
        viewIdMap.put(R.id.parent_layout, 3);
        viewIdMap.put(R.id.parent_user, 4);
        viewIdMap.put(R.id.parent_user_name, 5);
        viewIdMap.put(R.id.audio_player_parent, 6);
        viewIdMap.put(R.id.tvPostTag, 7);
        viewIdMap.put(R.id.tvPostTime, 8);
        viewIdMap.put(R.id.tvPostLocation, 9);
        viewIdMap.put(R.id.tvNoticeInfo, 10);
        viewIdMap.put(R.id.tabLayout, 11);
        viewIdMap.put(R.id.tabItemTwo, 12);
        viewIdMap.put(R.id.aboutTab, 13);
        viewIdMap.put(R.id.rvList, 14);
        viewIdMap.put(R.id.tvInfo, 15);
    }

    public FeedPostDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots are 15 mapped ids plus slot 0, which the cast below treats as the
        // CoordinatorLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    // Views are looked up once and handed to the base class constructor
    private FeedPostDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Each slot is cast to the type expected for the view at that id, so a layout whose view
        // types differ fails here with ClassCastException. For example, slot 6
        // (audio_player_parent) must be a PlayerView and slot 13 (aboutTab) a ZeroTextViewBold.
        super(bindingComponent, root, 0,
                (ZeroTextViewBold) bindings[13],
                (PlayerView) bindings[6],
                (ConstraintLayout) bindings[2],
                (View) bindings[1],
                (ConstraintLayout) bindings[3],
                (StoryUserImageView) bindings[4],
                (ZeroTextViewBold) bindings[5],
                (CoordinatorLayout) bindings[0],
                (RecyclerView) bindings[14],
                (TabItem) bindings[12],
                (TabLayout) bindings[11],
                (ZeroTextViewBold) bindings[15],
                (ZeroTextView) bindings[10],
                (ZeroTextView) bindings[9],
                (ZeroTextViewBold) bindings[7],
                (ZeroTextView) bindings[8]);
        // coordinator is a base-class field; its binding tag is cleared now that mapBindings has
        // read it.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
