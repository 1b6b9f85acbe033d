/*
 * Data binding for a location selection layout with forty-one mapped views plus the root. The
 * public constructor asks mapBindings for 42 slots indexed by viewIdMap; the private one casts
 * each slot to its widget type and passes them to the superclass, whose parameter order is
 * unrelated to the slot numbers. It then clears cardLayout's tag, stores the binding on root, sets
 * dirtyFlags to 1 and requests a rebind; with no variables or observed fields, executeBindings
 * simply resets dirtyFlags to 0 and touches no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.R;

public class LocationSelectionBinding extends DetailsBinding {

    /**
     * Keys are view ids and values are slot indices from 1 to 41; slot 0 is kept for the root,
     * which the constructor casts to ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.forIndianCL, 1);
        viewIdMap.put(R.id.topHeading, 2);
        viewIdMap.put(R.id.backButton, 3);
        viewIdMap.put(R.id.map, 4);
        viewIdMap.put(R.id.heading, 5);
        viewIdMap.put(R.id.locationSearch, 6);
        viewIdMap.put(R.id.stepProgressbar, 7);
        viewIdMap.put(R.id.step1, 8);
        // line1 is taken from a different package than the other ids; a key equal to another
        // entry's id would overwrite that entry's index and leave one slot empty.
        viewIdMap.put(com.ralvovio.R.id.line1, 9);
        viewIdMap.put(R.id.step2, 10);
        viewIdMap.put(R.id.line2, 11);
        viewIdMap.put(R.id.step3, 12);
        viewIdMap.put(R.id.autoFindLL, 13);
        viewIdMap.put(R.id.autoFind, 14);
        viewIdMap.put(R.id.selectedItemLL, 15);
        viewIdMap.put(R.id.selectedSubdistrict, 16);
        viewIdMap.put(R.id.selectedDistrict, 17);
        viewIdMap.put(R.id.selectedState, 18);
        viewIdMap.put(R.id.progressBar, 19);
        viewIdMap.put(R.id.feedBackground, 20);
        viewIdMap.put(R.id.skipButton, 21);
        viewIdMap.put(R.id.feedImage, 22);
        viewIdMap.put(R.id.rvLL, 23);
        viewIdMap.put(R.id.whereDoYouLive, 24);
        viewIdMap.put(R.id.quick_states, 25);
        viewIdMap.put(R.id.acceptButton, 26);
        viewIdMap.put(R.id.bottomCTA, 27);
        viewIdMap.put(R.id.or, 28);
        viewIdMap.put(R.id.askForLocation, 29);
        viewIdMap.put(R.id.icLocation, 30);
        viewIdMap.put(R.id.cta, 31);
        viewIdMap.put(R.id.completeAddressLL, 32);
        viewIdMap.put(R.id.completeAddressHeading, 33);
        viewIdMap.put(R.id.selectedAddress, 34);
        viewIdMap.put(R.id.suggestion, 35);
        viewIdMap.put(R.id.speakerIcon, 36);
        viewIdMap.put(R.id.dummyText, 37);
        viewIdMap.put(R.id.forOutsideIndianCL, 38);
        viewIdMap.put(R.id.appName, 39);
        viewIdMap.put(R.id.setupLogo, 40);
        viewIdMap.put(R.id.setupText, 41);
    }

    public LocationSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the highest index, 41 (setupText), plus one, since the indices are used directly
        // as array positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, null, viewIdMap));
    }

    private LocationSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type; for example bindings[25] (quick_states) must be
        // a RecyclerView and bindings[19] (progressBar) a ProgressBar, or the cast throws
        // ClassCastException. A slot whose id is absent from the layout stays null and is passed
        // on as null.
        super(bindingComponent, root, 0, (TextView) bindings[26],
                (TextView) bindings[39], (LinearLayout) bindings[29],
                (TextView) bindings[14], (LinearLayout) bindings[13],
                (ImageView) bindings[3], (LinearLayout) bindings[27],
                (TextView) bindings[33], (LinearLayout) bindings[32],
                (TextView) bindings[31], (TextView) bindings[37],
                (FrameLayout) bindings[20], (ImageView) bindings[22],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[38],
                (TextView) bindings[5], (ImageView) bindings[30],
                (View) bindings[9], (View) bindings[11],
                (TextView) bindings[6], (ImageView) bindings[4],
                (TextView) bindings[28], (ProgressBar) bindings[19],
                (RecyclerView) bindings[25], (LinearLayout) bindings[23],
                (TextView) bindings[34], (TextView) bindings[17],
                (LinearLayout) bindings[15], (TextView) bindings[18],
                (TextView) bindings[16], (ImageView) bindings[40],
                (TextView) bindings[41], (ImageView) bindings[21],
                (TextView) bindings[36], (TextView) bindings[8],
                (TextView) bindings[10], (TextView) bindings[12],
                (LinearLayout) bindings[7], (TextView) bindings[35],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[2],
                (TextView) bindings[24]);
        // cardLayout is inherited; clearing its tag here and calling setRootTag afterwards lets
        // the root view map back to this binding.
        this.cardLayout.setTag(null);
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
            // Only dirtyFlags decides the answer; no included child bindings are checked.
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
            // With nothing to bind, running the pending pass just marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
}
