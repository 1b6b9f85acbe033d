/*
 * Data binding for a user card layout: nine ids and the root fill the ten slots returned by
 * mapBindings, which the private constructor casts and passes to the superclass. The root
 * ConstraintLayout's tag is cleared, the binding stored on root and a rebind requested; since no
 * variables or observed fields exist, executeBindings only resets dirtyFlags to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public class LiveUserCardBinding extends StoryHeaderBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.logo, 1);
        viewIdMap.put(R.id.share, 2);
        viewIdMap.put(R.id.user_image, 3);
        viewIdMap.put(R.id.user_name, 4);
        // This id is taken from a different package than the other keys; any id works as a key as
        // long as it is distinct, since a duplicate key would replace the earlier index.
        viewIdMap.put(com.shuru.nearme.R.id.locationAndProfession, 5);
        viewIdMap.put(R.id.callReason, 6);
        viewIdMap.put(R.id.joinLive, 7);
        viewIdMap.put(R.id.call, 8);
        viewIdMap.put(R.id.addTpContactLl, 9);
    }

    public LiveUserCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private LiveUserCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own order, starting with bindings[9]
        // (addTpContactLl) and ending with bindings[4] (user_name), so each index here must match
        // viewIdMap.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9],
                (ZeroTextViewMedium) bindings[8], (ZeroTextViewMedium) bindings[6],
                (ZeroTextViewMedium) bindings[7], (ZeroTextView) bindings[5],
                (TextView) bindings[1], (TextView) bindings[2],
                (StoryUserImageView) bindings[3], (ZeroTextViewBold) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero dirtyFlags, including the constructor's 0x1, counts as pending until
            // executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int index, @Nullable Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
