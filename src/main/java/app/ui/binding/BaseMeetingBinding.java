/*
 * Holds typed references to the meeting layout's views for a data-binding subclass. That subclass
 * supplies every view once, through the protected constructor. The fields are final and are never
 * reassigned after that. Binding setup (the binding component, the root and the local field count)
 * goes unchanged to ViewDataBinding. Field types follow the layout's view classes, so textView is
 * a CoordinatorLayout and disableScreen is a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewMedium;

/**
 * Data-binding base of MeetingBinding: one field per view its layout gives an id, named after the id, and
 * the root view, whose tag MeetingBinding clears.
 */
public abstract class BaseMeetingBinding extends ViewDataBinding {
  @NonNull
  public final EditText agendaEt;

  @NonNull
  public final RelativeLayout agendaRl;

  @NonNull
  public final TextView agendaTag;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayoutCompat copyMeetingLink;

  @NonNull
  public final ZeroTextViewMedium createMeeting;

  /**
   * Typed as a CoordinatorLayout, so only layout methods are available on it without a cast,
   * whatever its name.
   */
  @NonNull
  public final CoordinatorLayout textView;

  /**
   * Kept as a plain View, so only View methods such as visibility and click handling are available
   * without a cast.
   */
  @NonNull
  public final View disableScreen;

  @NonNull
  public final LinearLayout instruction;

  @NonNull
  public final ImageView ivDateTime;

  @NonNull
  public final ZeroTextViewMedium manageMeeting;

  @NonNull
  public final ZeroTextViewBold meetingHeading;

  @NonNull
  public final TextView meetingLink;

  @NonNull
  public final ZeroTextViewBold meetingTitle;

  @NonNull
  public final LinearLayout meetingTitleEdit;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayoutCompat shareMeetingLink;

  @NonNull
  public final RelativeLayout timeDateRl;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final ConstraintLayout whiteLayout;

  /**
   * Parameter order must match the subclass's call exactly. Many neighbours share a type, such as
   * the three RelativeLayouts, the two ZeroTextViewMedium and the two ZeroTextViewBold, so a swap
   * still compiles but binds the wrong view to a field.
   */
  protected BaseMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText agendaEt, RelativeLayout agendaRl, TextView agendaTag, ImageView close, LinearLayoutCompat copyMeetingLink, ZeroTextViewMedium createMeeting, CoordinatorLayout textView, View disableScreen, LinearLayout instruction, ImageView ivDateTime, ZeroTextViewMedium manageMeeting, ZeroTextViewBold meetingHeading, TextView meetingLink, ZeroTextViewBold meetingTitle, LinearLayout meetingTitleEdit, LinearLayout shareLayout, LinearLayoutCompat shareMeetingLink, RelativeLayout timeDateRl, RelativeLayout topLayout, TextView tvDateTime, ConstraintLayout whiteLayout) {
    // The binding component, root and local field count pass through untouched; this class adds no
    // state beyond the view references set below.
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaEt = agendaEt;
    this.agendaRl = agendaRl;
    this.agendaTag = agendaTag;
    this.close = close;
    this.copyMeetingLink = copyMeetingLink;
    this.createMeeting = createMeeting;
    this.textView = textView;
    this.disableScreen = disableScreen;
    this.instruction = instruction;
    this.ivDateTime = ivDateTime;
    this.manageMeeting = manageMeeting;
    this.meetingHeading = meetingHeading;
    this.meetingLink = meetingLink;
    this.meetingTitle = meetingTitle;
    this.meetingTitleEdit = meetingTitleEdit;
    this.shareLayout = shareLayout;
    this.shareMeetingLink = shareMeetingLink;
    this.timeDateRl = timeDateRl;
    this.topLayout = topLayout;
    this.tvDateTime = tvDateTime;
    this.whiteLayout = whiteLayout;
  }
}
