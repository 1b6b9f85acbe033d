/*
 * Maps a layout with a container, a user image, a name, two detail texts and two more text views
 * into the StoryDetailBinding fields, plus a FrameLayout root of its own. It binds no data:
 * invalidateAll marks it dirty and requests a rebind, executeBindings only clears the flag, and
 * hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public class UserProfileBindingImpl extends StoryDetailBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Seven IDs take slots 1 to 7 and the root takes slot 0, so mapBindings is asked for 8
        // entries. A slot whose view is absent stays null.
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.ivUserImage, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.tvUserDetail1, 4);
        sViewsWithIds.put(R.id.tvUserDetail2, 5);
        sViewsWithIds.put(R.id.tvViewProfile, 6);
        sViewsWithIds.put(R.id.tvInitiateCall, 7);
    }
    @NonNull
    public final FrameLayout rootFrame;

    public UserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow StoryDetailBinding's constructor order, not slot order: slot 7
        // (tvInitiateCall) is passed third and slot 3 (tvUserName) sixth. Reordering sViewsWithIds
        // alone would hand views to the wrong fields.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (StoryUserImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (ZeroTextView) bindings[5]
            , (ZeroTextViewBold) bindings[3]
            , (TextView) bindings[6]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Runs last, after the root tags are in place, so the dirty flag that field initializers
        // set to all ones becomes 1 and a first rebind is requested.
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
