/*
 * Binding for a layout rooted in a CoordinatorLayout with thirty ID'd descendants, among them
 * progress, status, retry, payment list and share views. sViewsWithIds gives each a slot from 1 to
 * 30, and mapBindings fills a 31-entry array with the root at 0. The private constructor casts all
 * 31 entries, root included, and passes them to ShareContentBinding in its parameter order. The
 * constructor ends with invalidateAll, which marks a rebind and requests it. executeBindings only
 * clears that mark, because nothing here holds values for the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.zero.R;
import com.android.zero.common.views.ShareCustomView;

public class UploadStatusBinding extends ShareContentBinding {

  /**
   * Slots must stay unique and within 1 to 30, since mapBindings is asked for 31 entries and slot
   * 0 is the root. Renumbering an entry means changing the matching cast in the private
   * constructor.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.bottom_sheet_layout, 1);
    sViewsWithIds.put(R.id.clContainer, 2);
    sViewsWithIds.put(R.id.status_icon_container, 3);
    sViewsWithIds.put(R.id.crossButton, 4);
    sViewsWithIds.put(R.id.error_icon, 5);
    sViewsWithIds.put(com.facebook.R.id.progress_bar, 6);
    sViewsWithIds.put(R.id.progressPercent, 7);
    sViewsWithIds.put(R.id.status_done, 8);
    sViewsWithIds.put(R.id.status_message, 9);
    sViewsWithIds.put(R.id.minimize, 10);
    sViewsWithIds.put(R.id.view_post, 11);
    sViewsWithIds.put(R.id.failRL, 12);
    sViewsWithIds.put(R.id.try_again, 13);
    sViewsWithIds.put(R.id.deleteCreation, 14);
    sViewsWithIds.put(R.id.shareCL, 15);
    sViewsWithIds.put(R.id.promoteLL, 16);
    sViewsWithIds.put(R.id.makeViralText, 17);
    sViewsWithIds.put(R.id.describeText, 18);
    sViewsWithIds.put(R.id.paymentList, 19);
    sViewsWithIds.put(R.id.paymentProgress, 20);
    sViewsWithIds.put(R.id.addRedirectButtonLL, 21);
    sViewsWithIds.put(R.id.redirectText, 22);
    sViewsWithIds.put(R.id.addRedirectButton, 23);
    sViewsWithIds.put(R.id.boostedLL, 24);
    sViewsWithIds.put(R.id.boostedText, 25);
    sViewsWithIds.put(R.id.lottineAnimation, 26);
    sViewsWithIds.put(R.id.share_message, 27);
    sViewsWithIds.put(R.id.shareLL, 28);
    sViewsWithIds.put(R.id.sharevia, 29);
    sViewsWithIds.put(R.id.preview_whatsapp_share, 30);
  }
  /**
   * Starts with all bits set, becomes 1 at the end of construction, and becomes 0 once
   * executeBindings runs.
   */
  public long mDirtyFlags = -1L;

  public UploadStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 31 covers the root plus the highest slot, 30, in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
  }
  private UploadStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Arguments follow the superclass order, not slot order: slot 23 first, the root (slot 0)
    // thirteenth, and slot 11 last. Several slots share a type, such as 0 and 1
    // (CoordinatorLayout), 6 and 20 (ProgressBar) and 13 and 14 (Button). A swap among them still
    // compiles and runs but wires the wrong view.
    super(bindingComponent, root, 0
        , (TextView) bindings[23]
        , (LinearLayout) bindings[21]
        , (LinearLayout) bindings[24]
        , (TextView) bindings[25]
        , (CoordinatorLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[4]
        , (Button) bindings[14]
        , (TextView) bindings[18]
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[12]
        , (LottieAnimationView) bindings[26]
        , (CoordinatorLayout) bindings[0]
        , (TextView) bindings[17]
        , (ImageView) bindings[10]
        , (RecyclerView) bindings[19]
        , (ProgressBar) bindings[20]
        , (ShareCustomView) bindings[30]
        , (ProgressBar) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[22]
        , (ConstraintLayout) bindings[15]
        , (LinearLayout) bindings[28]
        , (TextView) bindings[27]
        , (TextView) bindings[29]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[9]
        , (Button) bindings[13]
        , (TextView) bindings[11]
        );
    // The plain tag read by mapBindings is cleared before setRootTag records this binding on the
    // root. invalidateAll runs only after every view reference is in place.
    this.coordinatorLayoutUpload.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    // Resets the flag under the same lock invalidateAll uses, so hasPendingBindings turns false
    // only after this runs.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A value of 1 marks the one pending rebind; requestRebind is called outside the lock.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reading under the lock makes a flag set on another thread visible here.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable ID without storing it; nothing in this class reads variables.
    return true;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so a field change never schedules a rebind.
    return false;
  }


}
