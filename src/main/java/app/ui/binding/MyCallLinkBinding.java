/*
 * Maps the call-link screen's views into final fields in one mapBindings pass keyed by
 * sViewsWithIds, then marks the binding dirty so a rebind is scheduled. With no variables or
 * observed fields, executeBindings only clears the dirty flag, and hasPendingBindings reports
 * whether that has happened yet.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for fragment_my_call_link (the call-link screen): the link text, its copy and
 * WhatsApp actions, the contact-card link, the intro image and the back button. No variables.
 */
public class MyCallLinkBinding extends ViewDataBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; slots 1 to 6 are the views below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.android.zero.R.id.ivBackButton, 1);
    sViewsWithIds.put(com.android.zero.R.id.introImage, 2);
    sViewsWithIds.put(com.android.zero.R.id.ShuruCallLink, 3);
    sViewsWithIds.put(com.android.zero.R.id.copyLink, 4);
    sViewsWithIds.put(com.android.zero.R.id.shuruWhatsapp, 5);
    sViewsWithIds.put(com.android.zero.R.id.viewContactCard, 6);
  }

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final TextView callLinkText;

  @NonNull
  public final TextView copyLink;

  @NonNull
  public final TextView whatsappButton;

  @NonNull
  public final TextView viewContactCard;

  public MyCallLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 is the root plus the six ids in sViewsWithIds, so a view added to that map needs
    // this count raised too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private MyCallLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivBackButton = (ImageView) bindings[1];
    this.introImage = (ImageView) bindings[2];
    // Slot 3 holds the view with id ShuruCallLink, exposed as callLinkText; in the same way slot 5
    // becomes whatsappButton.
    this.callLinkText = (TextView) bindings[3];
    this.copyLink = (TextView) bindings[4];
    this.whatsappButton = (TextView) bindings[5];
    this.viewContactCard = (TextView) bindings[6];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The root's mapping tag is cleared on the line above before this binding tags the root as its
    // own.
    setRootTag(root);
    // mDirtyFlags gets every bit set by its initializer, which runs after super returns; this call
    // narrows it to 0x1 and schedules executeBindings.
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
    // Reports any variable id as set and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so clearing the flag is the whole rebind, and hasPendingBindings returns
      // false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
