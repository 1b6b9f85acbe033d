/*
 * Binds a dialog layout with a frame layout root, a title, a subtitle and two button text views,
 * all located by id. mapBindings fills a five-slot array. The private constructor passes slots 1
 * to 4 to FourTextBinding, keeps slot 0 as rootLayout, and calls invalidateAll to schedule the
 * first rebind. The super call declares zero observed fields, so onFieldChange never triggers a
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;

/**
 * DialogButtonsBinding - data binding for a dialog with a title, a subtitle and two buttons.
 * The layout declares no variables, so binding only clears the pending flag.
 */
public class DialogButtonsBinding extends FourTextBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The constructor indexes these slot numbers directly. The negative button (4) and
        // positive button (3) go to the base constructor before the subtitle (1) and title (2), so
        // reordering entries means changing those casts too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_textview, 1);
        sViewsWithIds.put(R.id.title_textview, 2);
        sViewsWithIds.put(R.id.postive_button, 3);
        sViewsWithIds.put(R.id.negative_button, 4);
    }
    @NonNull
    public final FrameLayout rootLayout;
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

    public DialogButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (ZeroTextView) bindings[4], (ZeroTextView) bindings[3], (ZeroTextView) bindings[1], (ZeroTextView) bindings[2]
        );
        // Slot 0 is the root view itself, so its tag is cleared and setRootTag then attaches this
        // binding to it.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
