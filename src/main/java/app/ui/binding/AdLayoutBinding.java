/*
 * Data-binding implementation for an ad layout with no bound variables. It finds eleven child
 * views plus the root by id, hands them to AdLayoutBindingBase, and then tracks only a dirty flag.
 * The public constructor calls mapBindings with viewIdMap to fill a 12-slot array. The private
 * constructor casts each slot to the view type the base constructor expects. invalidateAll marks
 * the binding dirty and schedules a rebind, while executeBindings clears the flag without touching
 * any view, so hasPendingBindings reports true from invalidateAll until the next executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdLayoutBinding extends AdLayoutBindingBase  {

    // view id -> index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 of the bindings array holds the root. Each number
        // must match the index the private constructor reads, e.g. cross_icon is stored in slot 7
        // and later cast to ImageView as crossIcon.
        viewIdMap.put(com.android.zero.R.id.customNative, 1);
        viewIdMap.put(com.android.zero.R.id.native_ad, 2);
        viewIdMap.put(com.android.zero.R.id.fbNativeAd, 3);
        viewIdMap.put(com.android.zero.R.id.backShuruAdRL, 4);
        viewIdMap.put(com.android.zero.R.id.backShuruAdImage, 5);
        viewIdMap.put(com.android.zero.R.id.backShuruAdButton, 6);
        viewIdMap.put(com.android.zero.R.id.cross_icon, 7);
        // This id comes from com.ralvovio.R, not the app's R. mapBindings matches plain integer ids,
        // so it must be the id this layout uses.
        viewIdMap.put(com.ralvovio.R.id.title, 8);
        viewIdMap.put(com.android.zero.R.id.text_tv, 9);
        viewIdMap.put(com.android.zero.R.id.negative_cta, 10);
        viewIdMap.put(com.android.zero.R.id.positive_cta, 11);
    }

    public AdLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot number in viewIdMap (11), so every mapped view has
        // a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }
    private AdLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter list, not slot order: e.g. slot 6
        // (backShuruAdButton) comes first. A cast throws ClassCastException during construction if
        // the view found for that id is of another type.
        super(bindingComponent, root, 0

            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.android.zero.common.ads.fb.CustomFbNativeAd) bindings[3]
            , (com.android.zero.common.ads.CustomNativeAdView) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.android.zero.common.views.ZeroTextViewSemiBold) bindings[8]
            );
        // The base constructor sets rootLayout from bindings[0], so its tag can be cleared only
        // after super returns.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so it lowers the flag
        // to 1 and schedules the first rebind.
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
        // Stores nothing and reports true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so nothing is observed and there is never a
        // change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the dirty flag without updating any view; the binding's only effect is the set of
        // views found at construction.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
