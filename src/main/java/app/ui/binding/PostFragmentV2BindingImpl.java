/*
 * Binding for a large layout rooted in a FrameLayout. viewIdMap gives 44 child IDs the slots 1 to
 * 44, and mapBindings fills a 45-entry array. The private constructor passes slots 1 to 42, each
 * cast, to PostFragmentV2Binding in that class's parameter order. It then assigns the root (slot
 * 0), slot 43 and slot 44 itself after super returns. Flag handling is the usual no-variable
 * cycle: the constructor ends with invalidateAll, which sets the flag and requests a rebind, and
 * executeBindings only resets it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zero.R;

public class PostFragmentV2BindingImpl extends PostFragmentV2Binding {

  /**
   * Slots 1 to 44 hold the listed views and slot 0 holds the root FrameLayout, so 45 slots are
   * requested.
   */
  @Nullable
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(R.id.top_layout, 1);
    viewIdMap.put(R.id.close, 2);
    viewIdMap.put(R.id.userProfile, 3);
    viewIdMap.put(R.id.add_comment_tv, 4);
    viewIdMap.put(R.id.totalUsers, 5);
    viewIdMap.put(R.id.post_button, 6);
    viewIdMap.put(R.id.sendComment, 7);
    viewIdMap.put(com.facebook.R.id.scrollView, 8);
    viewIdMap.put(R.id.creationIdeasRL, 9);
    viewIdMap.put(R.id.ideaIcon, 10);
    viewIdMap.put(R.id.creationIdeas, 11);
    viewIdMap.put(R.id.creationIdeasCross, 12);
    viewIdMap.put(R.id.captionText, 13);
    viewIdMap.put(R.id.post_record_layout, 14);
    viewIdMap.put(R.id.audio_player, 15);
    viewIdMap.put(R.id.remove_audio, 16);
    viewIdMap.put(R.id.content_container, 17);
    viewIdMap.put(R.id.add_layout, 18);
    viewIdMap.put(R.id.media_rv, 19);
    viewIdMap.put(R.id.pollLayout, 20);
    viewIdMap.put(R.id.crossButton, 21);
    viewIdMap.put(R.id.pollLL, 22);
    viewIdMap.put(R.id.pollQuestion, 23);
    viewIdMap.put(R.id.option_container, 24);
    viewIdMap.put(R.id.addOptionButton, 25);
    viewIdMap.put(R.id.parent_layout, 26);
    viewIdMap.put(R.id.parent_user, 27);
    viewIdMap.put(R.id.parent_user_name, 28);
    viewIdMap.put(R.id.audio_player_parent, 29);
    viewIdMap.put(R.id.bottom_add_ons, 30);
    viewIdMap.put(R.id.commentsSuggestion, 31);
    viewIdMap.put(R.id.postCheckBoxLL, 32);
    viewIdMap.put(com.facebook.R.id.checkbox, 33);
    viewIdMap.put(R.id.createPollText, 34);
    viewIdMap.put(com.shuru.nearme.R.id.generatePoll, 35);
    viewIdMap.put(R.id.menuOptionsRv, 36);
    viewIdMap.put(R.id.record_audio_container, 37);
    viewIdMap.put(R.id.record_audio_ui, 38);
    viewIdMap.put(R.id.cancel_recording, 39);
    viewIdMap.put(R.id.upload_media_text, 40);
    viewIdMap.put(R.id.progressBarLL, 41);
    viewIdMap.put(R.id.audioTips, 42);
    viewIdMap.put(R.id.timer_con, 43);
    viewIdMap.put(R.id.record_text, 44);
  }
  /**
   * Every bit is set until the constructor's invalidateAll sets it to 1; executeBindings later
   * sets it to 0.
   */
  public long mDirtyFlags = -1L;
  /**
   * Holds slot 0, the FrameLayout that is the layout root, in this class's own field rather than
   * the superclass's.
   */
  @NonNull
  public final android.widget.FrameLayout rootFrame;

  public PostFragmentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count is 45 because slots go up to 44 and slot 0 is the root; a higher slot number in
    // viewIdMap needs a larger count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, viewIdMap));
  }

  private PostFragmentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The order is the superclass's: slot 4 (add_comment_tv) first and slot 3 (userProfile) last,
    // with every slot from 1 to 42 used exactly once. Slots 15 and 29 are both PlayerControlView,
    // and 19 and 36 both RecyclerView, so swapping either pair compiles and runs but binds the
    // wrong view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[25]
        , (androidx.media3.ui.PlayerControlView) bindings[15]
        , (androidx.media3.ui.PlayerControlView) bindings[29]
        , (com.android.zero.customview.views.AudioTipsCustomView) bindings[42]
        , (androidx.constraintlayout.widget.Group) bindings[30]
        , (android.widget.TextView) bindings[39]
        , (android.widget.EditText) bindings[13]
        , (android.widget.CheckBox) bindings[33]
        , (android.widget.ImageView) bindings[2]
        , (com.android.zero.feed.presentation.views.CommentsSuggestion) bindings[31]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.TextView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[36]
        , (android.widget.LinearLayout) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        , (com.android.zero.feed.presentation.views.StoryUserImageView) bindings[27]
        , (com.android.zero.common.views.ZeroTextViewBold) bindings[28]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.EditText) bindings[23]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[32]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[41]
        , (android.widget.LinearLayout) bindings[37]
        , (com.android.zero.creation.ui.AudioViewRecorderContainer) bindings[38]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ScrollView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[40]
        , (com.android.zero.feed.presentation.views.StoryUserImageView) bindings[3]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // Slot 43 (timer_con) is cast only to View, so any view type at that ID is accepted. Slot 44
    // (record_text) must be a TextView or the cast throws during construction.
    this.timerContainer = (View) bindings[43];
    this.recordText = (android.widget.TextView) bindings[44];
    // Clears the plain tag on the root read during mapBindings, then setRootTag records this
    // binding there; invalidateAll comes last, after every field is assigned.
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
        // The lock matches invalidateAll and executeBindings, so a request made on one thread is
        // visible to a check on another.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so this never asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Always reports the variable as set; nothing is stored, and executeBindings reads no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    // Only clears the flag, since no field here holds a value to push into a view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
