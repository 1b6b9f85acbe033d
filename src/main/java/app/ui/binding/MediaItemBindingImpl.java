/*
 * Maps a media item's layout into MediaItemBinding and keeps its FrameLayout root in a field of
 * its own. Rebinding is tracked with one dirty flag: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings checks it. Nothing is bound from data, so executeBindings leaves the
 * views as inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.zero.R;

public class MediaItemBindingImpl extends MediaItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_image, 1);
        sViewsWithIds.put(R.id.play_icon, 2);
        sViewsWithIds.put(R.id.delete_item, 3);
    }
    @NonNull
    public final FrameLayout rootFrame;

    public MediaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes deleteItem, playIcon and userImage in that order, which is the
        // reverse of the slot numbers, so bindings[3] (delete_item) comes first. Changing either
        // order without the other swaps the views.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        // Set after super returns, because this class's fields cannot be assigned before the
        // superclass constructor runs. The cast requires the root to be a FrameLayout.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
