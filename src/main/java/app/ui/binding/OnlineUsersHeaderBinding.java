/*
 * Binds the online users header: a constraint layout root with a toolbar, a back button image, a
 * header text and a list, all located by id. mapBindings fills a five-slot array, and the private
 * constructor casts slots 1 to 4 for ToolbarListBinding. invalidateAll then marks the binding
 * dirty and requests the first rebind. The super call declares zero observed fields, and
 * onFieldChange reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * OnlineUsersHeaderBinding - data binding for the online users header layout.
 * The layout declares no variables, so binding only clears the pending flag.
 */
public class OnlineUsersHeaderBinding extends ToolbarListBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is the root. The constructor passes them to the base as
        // header (3), back button (2), toolbar (1) and list (4), so changing a number here means
        // changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBackButton, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.tvOnlineUsers, 4);
    }
    // Non-zero while a rebind is pending
    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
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

    public OnlineUsersHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private OnlineUsersHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (TextView) bindings[3], (ImageView) bindings[2], (Toolbar) bindings[1], (GlobalRecyclerView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag is cleared just above, and this call then attaches the binding to the
        // root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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

}
