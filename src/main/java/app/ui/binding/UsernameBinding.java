/*
 * Data binding over a form layout with a text field, a submit button and a progress bar:
 * mapBindings fills seven slots from viewIdMap, and the private constructor casts them and passes
 * them to the superclass, slot 0 being the root LinearLayout. With no variables or observed
 * fields, the binding only tracks a dirty bit that the constructor and invalidateAll set and
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewSemiBold;

public class UsernameBinding extends ScreenConfig {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.cross_icon, 1);
        // Two keys come from other packages; each id only needs to be distinct from the other
        // keys, since a repeated key would overwrite its slot index.
        viewIdMap.put(com.ralvovio.R.id.title, 2);
        viewIdMap.put(R.id.subTitle, 3);
        viewIdMap.put(R.id.user_name_et, 4);
        viewIdMap.put(com.facebook.R.id.progress_bar, 5);
        viewIdMap.put(R.id.btnSubmit, 6);
    }

    public UsernameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private UsernameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] must be an AppCompatEditText and bindings[6] an AppCompatButton; a
        // mismatched type throws ClassCastException during construction.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[6],
                (LinearLayout) bindings[0], (ImageView) bindings[1],
                (ProgressBar) bindings[5], (ZeroTextViewSemiBold) bindings[3],
                (ZeroTextView) bindings[2], (AppCompatEditText) bindings[4]);
        // rootLayout is inherited; its tag is cleared before setRootTag records this binding on
        // root.
        this.rootLayout.setTag(null);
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
