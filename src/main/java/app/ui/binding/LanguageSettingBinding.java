/*
 * Data binding for a settings layout: ten ids in viewIdMap plus the root give the eleven slots
 * mapBindings fills, and the private constructor casts each slot and passes them to the superclass
 * in that class's own parameter order. Afterwards the binding tags the root, marks itself dirty
 * and requests a rebind; with no variables or observed fields, executeBindings only clears the
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;

public class LanguageSettingBinding extends FeedCardV2WidgetView {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.setting_toolbar, 1);
        viewIdMap.put(R.id.back_button, 2);
        viewIdMap.put(R.id.title_setting, 3);
        viewIdMap.put(R.id.header, 4);
        viewIdMap.put(R.id.ch_lng_title, 5);
        viewIdMap.put(R.id.ch_lng_des, 6);
        viewIdMap.put(R.id.barrier, 7);
        viewIdMap.put(R.id.language_selection_rv, 8);
        viewIdMap.put(R.id.acceptPolicy, 9);
        viewIdMap.put(R.id.confirm_language, 10);
    }

    public LanguageSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the highest index in viewIdMap is 10 (confirm_language), and index
        // 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private LanguageSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to ConstraintLayout and bindings[8] to RecyclerView; a view with one
        // of these ids but another type would throw ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[9],
                (ImageView) bindings[2], (View) bindings[7],
                (ZeroTextView) bindings[6], (ZeroTextViewBold) bindings[5],
                (TextView) bindings[10], (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[4], (RecyclerView) bindings[8],
                (RelativeLayout) bindings[1], (ZeroTextView) bindings[3]);
        // rootLayout is an inherited field; its tag is cleared and setRootTag then records this
        // binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Setting the single bit marks everything dirty; requestRebind schedules executeBindings
        // rather than running it at once.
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
