/*
 * Gives typed access to the views of a location card whose root must be a CardView. bind resolves
 * 19 ids below that root in a fixed order and throws NullPointerException for the first one
 * absent. Otherwise it hands the root and all found views to the constructor in the same order,
 * which keeps them in final public fields while getRoot returns the card. Nothing is changed after
 * construction, so an instance stays tied to the views it was bound with.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * CompleteLocationViewBinding - view binding for a card with text rows and two progress bars.
 */
public final class CompleteLocationViewBinding implements ViewBinding {
    /**
     * This is the card itself and is what getRoot returns.
     */
    @NonNull
    public final CardView rootView;
    @NonNull
    public final TextView whereDoYouLive;
    /**
     * bottomLayout and contentLayout are both ConstraintLayouts, bound from R.id.bottomLayout and
     * R.id.contentLayout; a misordered constructor call can swap them without a compile error.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final LinearLayout seeFullList;
    /**
     * Bound from R.id.map and typed ProgressBar, the same type as progressBar beside it; the two
     * are told apart only by id and by constructor position.
     */
    @NonNull
    public final ProgressBar map;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout rowFour;
    @NonNull
    public final LinearLayout llGrp1;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final LinearLayout llGrp3;
    @NonNull
    public final TextView dummyBackGround;
    @NonNull
    public final TextView bigTV;
    @NonNull
    public final TextView upsellText;
    @NonNull
    public final TextView progressSteps;
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView smallTV;

  @NonNull
  public final LinearLayout llGrp2;

  @NonNull
  public final ImageView icon;

    /**
     * There are twenty positional
     * arguments with repeated types (LinearLayout, TextView, ProgressBar), so a reorder compiles
     * silently; the order must stay matched to the caller.
     */
    public CompleteLocationViewBinding(@NonNull CardView rootView, @NonNull TextView bigTV, @NonNull HorizontalScrollView scrollView,
                             @NonNull TextView dummyBackGround, @NonNull LinearLayout llGrp1,
                             @NonNull LinearLayout llGrp2, @NonNull LinearLayout llGrp3,
                             @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour,
                             @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar map,
                             @NonNull ProgressBar progressBar, @NonNull TextView progressSteps,
                             @NonNull LinearLayout seeFullList, @NonNull TextView smallTV,
                             @NonNull TextView upsellText, @NonNull ConstraintLayout bottomLayout,
                             @NonNull LinearLayout upsellLayout, @NonNull ImageView icon,
                             @NonNull TextView whereDoYouLive) {
    // Assignment order differs from parameter order and has no effect; each final field is written
    // once.
    this.llGrp2 = llGrp2;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.smallTV = smallTV;
        this.rootView = rootView;
        this.whereDoYouLive = whereDoYouLive;
        this.bottomLayout = bottomLayout;
        this.seeFullList = seeFullList;
        this.map = map;
        this.progressBar = progressBar;
        this.rowFour = rowFour;
        this.llGrp1 = llGrp1;
        this.rowThree = rowThree;
        this.llGrp3 = llGrp3;
        this.dummyBackGround = dummyBackGround;
        this.bigTV = bigTV;
        this.upsellText = upsellText;
        this.progressSteps = progressSteps;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static CompleteLocationViewBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup returns null and the block is left, id names
    // that view. Example: with bigTV present but scrollView missing, bind stops at the second
    // lookup, the message ends in id/scrollView, and later ids are never checked.
    int id;
    missingId: {
      id = R.id.bigTV;
      // findChildViewById searches only below rootView and returns null when the id is absent; a
      // view of another type under the id throws ClassCastException at this assignment instead.
      TextView bigTV = ViewBindings.findChildViewById(rootView, id);
      if (bigTV == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.dummyBackGround;
      TextView dummyBackGround = ViewBindings.findChildViewById(rootView, id);
      if (dummyBackGround == null) {
        break missingId;
      }

      id = R.id.llGrp1;
      LinearLayout llGrp1 = ViewBindings.findChildViewById(rootView, id);
      if (llGrp1 == null) {
        break missingId;
      }

      id = R.id.llGrp2;
      LinearLayout llGrp2 = ViewBindings.findChildViewById(rootView, id);
      if (llGrp2 == null) {
        break missingId;
      }

      id = R.id.llGrp3;
      LinearLayout llGrp3 = ViewBindings.findChildViewById(rootView, id);
      if (llGrp3 == null) {
        break missingId;
      }

      id = R.id.rowThree;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.rowFour;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.map;
      ProgressBar map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressSteps;
      TextView progressSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressSteps == null) {
        break missingId;
      }

      id = R.id.seeFullList;
      LinearLayout seeFullList = ViewBindings.findChildViewById(rootView, id);
      if (seeFullList == null) {
        break missingId;
      }

      id = R.id.smallTV;
      TextView smallTV = ViewBindings.findChildViewById(rootView, id);
      if (smallTV == null) {
        break missingId;
      }

      id = R.id.upsellText;
      TextView upsellText = ViewBindings.findChildViewById(rootView, id);
      if (upsellText == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Required like every id here; a layout without it makes bind throw even when the other
      // eighteen views are present.
      id = R.id.upsellLayout;
      LinearLayout upsellLayout = ViewBindings.findChildViewById(rootView, id);
      if (upsellLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.whereDoYouLive;
      TextView whereDoYouLive = ViewBindings.findChildViewById(rootView, id);
      if (whereDoYouLive == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other View type throws ClassCastException, and only
      // after all 19 lookups have succeeded. Argument order mirrors lookup order and parameter
      // order.
      return new CompleteLocationViewBinding((CardView) rootView, bigTV, scrollView, dummyBackGround, llGrp1, llGrp2, llGrp3, rowThree, rowFour, contentLayout, map, progressBar, progressSteps, seeFullList, smallTV, upsellText, bottomLayout, upsellLayout, icon, whereDoYouLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
