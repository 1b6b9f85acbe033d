/*
 * Turns an inflated layout into its binding object, and maps tag strings and property indices back
 * to ids and names. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP
 * into a small internal number. That number picks a switch case, which checks the root view's tag
 * string and either builds the matching binding or throws. getLayoutId works in the other
 * direction, from a tag string to a resource id, and convertBrIdToString turns a bindable-property
 * index into its name. All tables are static, filled once when the class is initialized, and
 * shared by every instance.
 */
package com.android.zero;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.LocationSelectBinding;
import app.ui.binding.FragmentTestSearchBindingImpl;
import app.ui.binding.RecordAudioBottomSheetBindingImpl;
import app.ui.binding.AdLayoutBinding;
import app.ui.binding.ItemCategoryUnSelectedBindingImpl;
import app.ui.binding.PostFragmentLayoutBindingImpl;
import app.ui.binding.UploadStatusBinding;
import app.ui.binding.MyCallLinkBinding;
import app.ui.binding.FragmentVerificationBindingImpl;
import app.ui.binding.ItemHorizontalPickerBindingImpl;
import app.ui.binding.ContainerBinding;
import app.ui.binding.PostFragmentV2BindingImpl;
import app.ui.binding.CallStatusBinding;
import app.ui.binding.LanguageItemBinding;
import app.ui.binding.ManageMeetingFragmentBindingImpl;
import app.ui.binding.OfferDetailsBinding;
import app.ui.binding.PhoneVerificationBinding;
import app.ui.binding.OnlineUsersHeaderBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.CategoryLabelBinding;
import app.ui.binding.BottomSheetContainerBinding;
import app.ui.binding.ActivityLoginV1BindingImpl;
import app.ui.binding.FragmentPeopleNearBindingImpl;
import app.ui.binding.LoginPromptBinding;
import app.ui.binding.SplashBinding;
import app.ui.binding.SearchFriendsBindingImpl;
import app.ui.binding.GenericErrorDialogBindingImpl;
import app.ui.binding.NameItemBindingImpl;
import app.ui.binding.VerTabsItemViewBindingImpl;
import app.ui.binding.UserProfileBindingImpl;
import app.ui.binding.MarkerBindingImpl;
import app.ui.binding.FilterTabBindingImpl;
import app.ui.binding.MediaItemBindingImpl;
import app.ui.binding.FeedPostDetailBinding;
import app.ui.binding.DialogListBinding;
import app.ui.binding.InsertDataBinding;
import app.ui.binding.ItemVerticalPickerBindingImpl;
import app.ui.binding.CategoryRelativeBinding;
import app.ui.binding.CommentTextBinding;
import app.ui.binding.AddCommentBinding;
import app.ui.binding.TabsFragmentBinding;
import app.ui.binding.FilterItemBinding;
import app.ui.binding.FragmentCallLogsBindingImpl;
import app.ui.binding.TabsBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.PeopleListRowBindingImpl;
import app.ui.binding.ZeroTextViewBinding;
import app.ui.binding.MeetingBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.RateUsBinding;
import app.ui.binding.PlacePickerLayoutBindingImpl;
import app.ui.binding.ReactionBinding;
import app.ui.binding.LanguageSettingBinding;
import app.ui.binding.UsernameBinding;
import app.ui.binding.LocationSelectionBinding;
import app.ui.binding.ContactSyncBinding;
import app.ui.binding.LiveUserCardBinding;
import app.ui.binding.ItemCategorySelectedBindingImpl;
import app.ui.binding.CameraRecordBinding;

/**
 * Answers lookups for the 59 layouts listed below, and through collectDependencies it points to
 * one more mapper. Adding or removing a layout means changing four places together: a LAYOUT_
 * constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, its switch case with the exact tag string, and
 * its InnerLayoutIdLookup entry. If the lookup entry or the switch case is left out, getDataBinder
 * returns null for that layout. If the InnerLayoutIdLookup entry is left out, getLayoutId returns
 * 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 59 with no gaps. 0 is never used because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder reads 0 as "not a layout of this mapper". Each
   * value must be unique because it also serves as a switch label.
   */
  private static final int LAYOUT_ACTIVITYCAMERA = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  /**
   * This is a separate number from LAYOUT_ACTIVITYLOGIN: activity_login and activity_login_v1 are
   * distinct resources with distinct tags and distinct binding classes.
   */
  private static final int LAYOUT_ACTIVITYLOGINV1 = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  /**
   * This is one of four layouts whose binding class is built from an array of views. The array
   * overload of getDataBinder handles only these four.
   */
  private static final int LAYOUT_CATEGORYLABEL = 5;

  private static final int LAYOUT_CHANGELANGUAGEFRAGMENT = 6;

  private static final int LAYOUT_CREATEPOSTBOTTOMBAR = 7;

  private static final int LAYOUT_CREATEPOSTTYPEITEMVIEW = 8;

  private static final int LAYOUT_DIALOGCOLLECTNAME = 9;

  private static final int LAYOUT_DIALOGTWOCTA = 10;

  /**
   * Second of the four array-built layouts. The single-view path wraps its view in a one-element
   * array.
   */
  private static final int LAYOUT_FILTERITEMVIEW = 11;

  private static final int LAYOUT_FRAGMENTADDCOMMENT = 12;

  private static final int LAYOUT_FRAGMENTCALLLOGS = 13;

  private static final int LAYOUT_FRAGMENTCREATEMEETING = 14;

  private static final int LAYOUT_FRAGMENTLOCATIONPICKER = 15;

  private static final int LAYOUT_FRAGMENTMAPCHANGELOCATION = 16;

  private static final int LAYOUT_FRAGMENTMYCALLLINK = 17;

  private static final int LAYOUT_FRAGMENTONLINEUSERS = 18;

  private static final int LAYOUT_FRAGMENTPEOPLENEAR = 19;

  /**
   * Looked up through resource id fragment_people_tab. Its switch case builds
   * SearchFriendsBindingImpl, so the constant's name alone does not tell which binding class
   * results.
   */
  private static final int LAYOUT_FRAGMENTPEOPLETAB = 20;

  private static final int LAYOUT_FRAGMENTREACTIONINFO = 21;

  private static final int LAYOUT_FRAGMENTSEARCHITEMLISTING = 22;

  private static final int LAYOUT_FRAGMENTSEARCHITEMTAB = 23;

  private static final int LAYOUT_FRAGMENTSEARCHVIEW = 24;

  private static final int LAYOUT_FRAGMENTSYNCCONTACT = 25;

  private static final int LAYOUT_FRAGMENTTESTSEARCH = 26;

  private static final int LAYOUT_FRAGMENTVERIFICATION = 27;

  private static final int LAYOUT_GENERICALERTDIALOG = 28;

  private static final int LAYOUT_GENERICBOTTOMSHEET = 29;

  private static final int LAYOUT_GENERICERRORVIEW = 30;

  private static final int LAYOUT_GENERICLISTDIALOG = 31;

  /**
   * Third of the four array-built layouts, next to category_label, filter_item_view and
   * ver_tabs_item_view.
   */
  private static final int LAYOUT_HORISMALLTABSITEMVIEW = 32;

  private static final int LAYOUT_ITEMCATEGORYSELECTED = 33;

  private static final int LAYOUT_ITEMCATEGORYUNSELECTED = 34;

  private static final int LAYOUT_ITEMHORIZONTALPICKER = 35;

  private static final int LAYOUT_ITEMLANGUAGESELECTION = 36;

  private static final int LAYOUT_ITEMSTATES = 37;

  private static final int LAYOUT_ITEMUPLOADMEDIA = 38;

  private static final int LAYOUT_ITEMVERTICALPICKER = 39;

  private static final int LAYOUT_LISTITEM = 40;

  private static final int LAYOUT_LIVECALLFRAGMENT = 41;

  private static final int LAYOUT_LOADERBOTTOMSHEET = 42;

  private static final int LAYOUT_MANAGEMEETINGFRAGMENT = 43;

  private static final int LAYOUT_OPTIONSBOTTOMSHEETDIALOG = 44;

  private static final int LAYOUT_OPTIONSITEM = 45;

  private static final int LAYOUT_PEOPLELISTROW = 46;

  private static final int LAYOUT_PLACEPICKERLAYOUT = 47;

  private static final int LAYOUT_POSTFRAGMENTLAYOUT = 48;

  private static final int LAYOUT_POSTFRAGMENTV2 = 49;

  private static final int LAYOUT_POSTPAYMENTITEM = 50;

  private static final int LAYOUT_POSTTYPESELECTIONBOTTOMSHEET = 51;

  private static final int LAYOUT_PROFILEIMAGEPOPUPLAYOUT = 52;

  private static final int LAYOUT_RATEUSBOTTOMSHEET = 53;

  private static final int LAYOUT_REACTIONITEM = 54;

  private static final int LAYOUT_RECORDAUDIOBOTTOMSHEET = 55;

  private static final int LAYOUT_RINGINGACTIVITY = 56;

  private static final int LAYOUT_ROUNDEDTABLAYOUT = 57;

  private static final int LAYOUT_UPLOADINGPOSTSTATUS = 58;

  /**
   * This is the last and highest number and the fourth array-built layout. The count of 59 is also
   * the initial capacity of both layout tables.
   */
  private static final int LAYOUT_VERTABSITEMVIEW = 59;

  /**
   * Maps an R.layout resource id to one of the LAYOUT_ numbers above. Both getDataBinder overloads
   * read it. It is filled in the static block, so the entries are in place before any instance
   * method can run. A resource id missing from it yields 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Each put pairs a resource id with its internal number. If the same resource id were put
    // twice, only the later number would remain, because SparseIntArray.put replaces the value for
    // an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_v1, LAYOUT_ACTIVITYLOGINV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_label, LAYOUT_CATEGORYLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_language_fragment, LAYOUT_CHANGELANGUAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_post_bottom_bar, LAYOUT_CREATEPOSTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_post_type_itemview, LAYOUT_CREATEPOSTTYPEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_collect_name, LAYOUT_DIALOGCOLLECTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_two_cta, LAYOUT_DIALOGTWOCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_item_view, LAYOUT_FILTERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_comment, LAYOUT_FRAGMENTADDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_logs, LAYOUT_FRAGMENTCALLLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_meeting, LAYOUT_FRAGMENTCREATEMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_picker, LAYOUT_FRAGMENTLOCATIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_change_location, LAYOUT_FRAGMENTMAPCHANGELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_call_link, LAYOUT_FRAGMENTMYCALLLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_users, LAYOUT_FRAGMENTONLINEUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_people_near, LAYOUT_FRAGMENTPEOPLENEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_people_tab, LAYOUT_FRAGMENTPEOPLETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reaction_info, LAYOUT_FRAGMENTREACTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_item_listing, LAYOUT_FRAGMENTSEARCHITEMLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_item_tab, LAYOUT_FRAGMENTSEARCHITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_view, LAYOUT_FRAGMENTSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_contact, LAYOUT_FRAGMENTSYNCCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_search, LAYOUT_FRAGMENTTESTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification, LAYOUT_FRAGMENTVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_alert_dialog, LAYOUT_GENERICALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_bottom_sheet, LAYOUT_GENERICBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_error_view, LAYOUT_GENERICERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_list_dialog, LAYOUT_GENERICLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hori_small_tabs_item_view, LAYOUT_HORISMALLTABSITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_selected, LAYOUT_ITEMCATEGORYSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_un_selected, LAYOUT_ITEMCATEGORYUNSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_picker, LAYOUT_ITEMHORIZONTALPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language_selection, LAYOUT_ITEMLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_states, LAYOUT_ITEMSTATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_media, LAYOUT_ITEMUPLOADMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_picker, LAYOUT_ITEMVERTICALPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item, LAYOUT_LISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_call_fragment, LAYOUT_LIVECALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loader_bottom_sheet, LAYOUT_LOADERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_meeting_fragment, LAYOUT_MANAGEMEETINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_bottom_sheet_dialog, LAYOUT_OPTIONSBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_item, LAYOUT_OPTIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.people_list_row, LAYOUT_PEOPLELISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_picker_layout, LAYOUT_PLACEPICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_fragment_layout, LAYOUT_POSTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_fragment_v2, LAYOUT_POSTFRAGMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_payment_item, LAYOUT_POSTPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_type_selection_bottom_sheet, LAYOUT_POSTTYPESELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_image_popup_layout, LAYOUT_PROFILEIMAGEPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_us_bottom_sheet, LAYOUT_RATEUSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reaction_item, LAYOUT_REACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_audio_bottom_sheet, LAYOUT_RECORDAUDIOBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ringing_activity, LAYOUT_RINGINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rounded_tab_layout, LAYOUT_ROUNDEDTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uploading_post_status, LAYOUT_UPLOADINGPOSTSTATUS);
    // Last entry. This list, the switch cases and InnerLayoutIdLookup must all cover the same 59
    // layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ver_tabs_item_view, LAYOUT_VERTABSITEMVIEW);
  }

  /**
   * Each call returns a new one-element list holding the mapper from the androidx base adapters
   * library, so the data binding runtime can also consult that mapper. The capacity of 1 matches
   * the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout whose root is a single view. An id missing from
   * INTERNAL_LAYOUT_ID_LOOKUP gives 0, and the method then returns null to signal no match. For a
   * known id, the root view's tag must be non-null and equal to that case's string, or an
   * exception is thrown instead of returning null. For example, R.layout.list_item maps to 40
   * (LAYOUT_LISTITEM), and a view tagged "layout/list_item_0" yields a new TextItemBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the check below relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are internal numbers, because numbering starts at 1.
    if(localizedLayoutId > 0) {
      // Only the root view passed in is examined; the tags of its children play no part in
      // choosing the binding.
      final Object tag = view.getTag();
      // A null tag throws a RuntimeException before any case runs. So a known layout with an
      // untagged root fails loudly rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch because each of the 59 internal numbers has a case here. Every
      // known layout therefore either returns a binding or throws.
      switch(localizedLayoutId) {
        // Each case has the same shape: compare the tag, build the binding on a match, otherwise
        // throw IllegalArgumentException. The return or throw means no case ever falls into the
        // next one.
        case  LAYOUT_ACTIVITYCAMERA: {
          // equals is called on the string literal, so a tag that is not a String fails the
          // comparison and reaches the throw below.
          if ("layout/activity_camera_0".equals(tag)) {
            return new CameraRecordBinding(component, view);
          }
          // A tag that is set but differs ends here, with the received tag in the message. An
          // example is a view tagged "layout/activity_login_0" passed in with
          // R.layout.activity_camera.
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new PhoneVerificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINV1: {
          if ("layout/activity_login_v1_0".equals(tag)) {
            // The match is exact, so a root tagged "layout/activity_login_0" is rejected here even
            // though the names differ only by the "_v1" part.
            return new ActivityLoginV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYLABEL: {
          if ("layout/category_label_0".equals(tag)) {
            // category_label's binding takes an array of views, so the single root is wrapped in a
            // one-element array. The array overload builds the same class from the caller's own
            // array.
            return new ZeroTextViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for category_label is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGELANGUAGEFRAGMENT: {
          if ("layout/change_language_fragment_0".equals(tag)) {
            return new LanguageSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_language_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEPOSTBOTTOMBAR: {
          if ("layout/create_post_bottom_bar_0".equals(tag)) {
            // create_post_bottom_bar is served by MarkerBindingImpl. The tag string, not the class
            // name, is what ties a case to its layout.
            return new MarkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_post_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEPOSTTYPEITEMVIEW: {
          if ("layout/create_post_type_itemview_0".equals(tag)) {
            return new CategoryRelativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for create_post_type_itemview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLLECTNAME: {
          if ("layout/dialog_collect_name_0".equals(tag)) {
            return new UsernameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_collect_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTWOCTA: {
          if ("layout/dialog_two_cta_0".equals(tag)) {
            return new AdLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_two_cta is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERITEMVIEW: {
          if ("layout/filter_item_view_0".equals(tag)) {
            // Same wrapping as category_label: filter_item_view's binding is built from an array,
            // so the lone root becomes a one-element array.
            return new FilterTabBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for filter_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCOMMENT: {
          if ("layout/fragment_add_comment_0".equals(tag)) {
            return new AddCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLLOGS: {
          if ("layout/fragment_call_logs_0".equals(tag)) {
            return new FragmentCallLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEMEETING: {
          if ("layout/fragment_create_meeting_0".equals(tag)) {
            return new MeetingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONPICKER: {
          if ("layout/fragment_location_picker_0".equals(tag)) {
            return new LocationSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPCHANGELOCATION: {
          if ("layout/fragment_map_change_location_0".equals(tag)) {
            return new LocationSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_change_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCALLLINK: {
          if ("layout/fragment_my_call_link_0".equals(tag)) {
            return new MyCallLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_call_link is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINEUSERS: {
          if ("layout/fragment_online_users_0".equals(tag)) {
            return new OnlineUsersHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_users is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPEOPLENEAR: {
          if ("layout/fragment_people_near_0".equals(tag)) {
            return new FragmentPeopleNearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_people_near is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPEOPLETAB: {
          if ("layout/fragment_people_tab_0".equals(tag)) {
            // Renaming only the tag literal here, or only the matching key in InnerLayoutIdLookup,
            // would make getLayoutId and this case disagree about the same view.
            return new SearchFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_people_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREACTIONINFO: {
          if ("layout/fragment_reaction_info_0".equals(tag)) {
            return new FeedPostDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reaction_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHITEMLISTING: {
          if ("layout/fragment_search_item_listing_0".equals(tag)) {
            return new TabsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_item_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHITEMTAB: {
          if ("layout/fragment_search_item_tab_0".equals(tag)) {
            return new TabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHVIEW: {
          if ("layout/fragment_search_view_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYNCCONTACT: {
          if ("layout/fragment_sync_contact_0".equals(tag)) {
            return new ContactSyncBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sync_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTSEARCH: {
          if ("layout/fragment_test_search_0".equals(tag)) {
            return new FragmentTestSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFICATION: {
          if ("layout/fragment_verification_0".equals(tag)) {
            return new FragmentVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICALERTDIALOG: {
          if ("layout/generic_alert_dialog_0".equals(tag)) {
            return new DialogButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICBOTTOMSHEET: {
          if ("layout/generic_bottom_sheet_0".equals(tag)) {
            return new LoginPromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICERRORVIEW: {
          if ("layout/generic_error_view_0".equals(tag)) {
            return new GenericErrorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_error_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICLISTDIALOG: {
          if ("layout/generic_list_dialog_0".equals(tag)) {
            return new DialogListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HORISMALLTABSITEMVIEW: {
          if ("layout/hori_small_tabs_item_view_0".equals(tag)) {
            // Third array-built binding. A root tagged for this layout gets the same
            // FilterItemBinding whether it arrives here or through the array overload.
            return new FilterItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for hori_small_tabs_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYSELECTED: {
          if ("layout/item_category_selected_0".equals(tag)) {
            return new ItemCategorySelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYUNSELECTED: {
          if ("layout/item_category_un_selected_0".equals(tag)) {
            return new ItemCategoryUnSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_un_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHORIZONTALPICKER: {
          if ("layout/item_horizontal_picker_0".equals(tag)) {
            return new ItemHorizontalPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGESELECTION: {
          if ("layout/item_language_selection_0".equals(tag)) {
            return new LanguageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATES: {
          if ("layout/item_states_0".equals(tag)) {
            return new NameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_states is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADMEDIA: {
          if ("layout/item_upload_media_0".equals(tag)) {
            return new MediaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERTICALPICKER: {
          if ("layout/item_vertical_picker_0".equals(tag)) {
            return new ItemVerticalPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEM: {
          if ("layout/list_item_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVECALLFRAGMENT: {
          if ("layout/live_call_fragment_0".equals(tag)) {
            return new LiveUserCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_call_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADERBOTTOMSHEET: {
          if ("layout/loader_bottom_sheet_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loader_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEMEETINGFRAGMENT: {
          if ("layout/manage_meeting_fragment_0".equals(tag)) {
            return new ManageMeetingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_meeting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONSBOTTOMSHEETDIALOG: {
          if ("layout/options_bottom_sheet_dialog_0".equals(tag)) {
            return new InsertDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for options_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONSITEM: {
          if ("layout/options_item_0".equals(tag)) {
            return new CommentTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for options_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PEOPLELISTROW: {
          if ("layout/people_list_row_0".equals(tag)) {
            return new PeopleListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for people_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEPICKERLAYOUT: {
          if ("layout/place_picker_layout_0".equals(tag)) {
            return new PlacePickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for place_picker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTFRAGMENTLAYOUT: {
          if ("layout/post_fragment_layout_0".equals(tag)) {
            return new PostFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTFRAGMENTV2: {
          if ("layout/post_fragment_v2_0".equals(tag)) {
            // post_fragment_layout and post_fragment_v2 are separate resources with separate tags,
            // so each needs its own internal number and case.
            return new PostFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_fragment_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTPAYMENTITEM: {
          if ("layout/post_payment_item_0".equals(tag)) {
            return new OfferDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for post_payment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTTYPESELECTIONBOTTOMSHEET: {
          if ("layout/post_type_selection_bottom_sheet_0".equals(tag)) {
            return new BottomSheetContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for post_type_selection_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEIMAGEPOPUPLAYOUT: {
          if ("layout/profile_image_popup_layout_0".equals(tag)) {
            return new UserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_image_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RATEUSBOTTOMSHEET: {
          if ("layout/rate_us_bottom_sheet_0".equals(tag)) {
            return new RateUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_us_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_REACTIONITEM: {
          if ("layout/reaction_item_0".equals(tag)) {
            return new ReactionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reaction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDAUDIOBOTTOMSHEET: {
          if ("layout/record_audio_bottom_sheet_0".equals(tag)) {
            return new RecordAudioBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_audio_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_RINGINGACTIVITY: {
          if ("layout/ringing_activity_0".equals(tag)) {
            return new CallStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ringing_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUNDEDTABLAYOUT: {
          if ("layout/rounded_tab_layout_0".equals(tag)) {
            return new CategoryLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rounded_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADINGPOSTSTATUS: {
          if ("layout/uploading_post_status_0".equals(tag)) {
            return new UploadStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uploading_post_status is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTABSITEMVIEW: {
          if ("layout/ver_tabs_item_view_0".equals(tag)) {
            // Fourth array-built binding, wrapped the same way as the other three.
            return new VerTabsItemViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ver_tabs_item_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // id returns or throws inside the switch.
    return null;
  }

  /**
   * Builds bindings for the four layouts whose binding classes take an array of root views:
   * category_label, filter_item_view, hori_small_tabs_item_view and ver_tabs_item_view. Any other
   * id returns null, whether or not it is in the lookup. The tag is checked on the first view
   * only, using the same strings as the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup. This also keeps the views[0] access
    // below within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload, so a resource id missing from the
    // table becomes 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] must be non-null because getTag is called on it. The tags on the remaining views
      // are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As on the single-view path, a known layout whose first view has no tag throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Unlike the single-view switch, this one has only four cases. The other 55 known layouts
      // pass through it untouched and reach the null return below.
      switch(localizedLayoutId) {
        case  LAYOUT_CATEGORYLABEL: {
          if ("layout/category_label_0".equals(tag)) {
            // The whole array is handed over, so the binding receives every root view, not just
            // the first one whose tag was checked.
            return new ZeroTextViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for category_label is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERITEMVIEW: {
          if ("layout/filter_item_view_0".equals(tag)) {
            return new FilterTabBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for filter_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HORISMALLTABSITEMVIEW: {
          if ("layout/hori_small_tabs_item_view_0".equals(tag)) {
            return new FilterItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for hori_small_tabs_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTABSITEMVIEW: {
          if ("layout/ver_tabs_item_view_0".equals(tag)) {
            return new VerTabsItemViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ver_tabs_item_view is invalid. Received: " + tag);
        }
      }
    }
    // Returned both for an unknown id and for known layouts whose bindings are built from one
    // view.
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout resource id using InnerLayoutIdLookup. It returns
   * 0 for a null tag or for a tag not in the table, so callers must treat 0 as no match. The
   * result is the resource id, not an internal LAYOUT_ number. For example,
   * "layout/reaction_item_0" gives R.layout.reaction_item, while "layout/reaction_item_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled up front, so a null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Returning a null Integer as an int would throw on unboxing, so a miss becomes 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property index into its name using InnerBrLookup. Indices 0, 1 and 2 give
   * "_all", "meeting" and "viewModel". Any other index, including a negative one, returns null,
   * because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Index-to-name table for the three bindable properties this mapper knows. convertBrIdToString
   * reads it directly.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three entries put in below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys are indices and must stay unique, because a repeated put would replace the earlier
      // name.
      sKeys.put(0, "_all");
      sKeys.put(1, "meeting");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. It lists the same 59 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact tag strings that the switch cases compare
   * against.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are whole tag strings, including the "layout/" prefix and the "_0" suffix. A tag
     * missing either part finds no entry, and getLayoutId returns 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Each key must match, character for character, the literal in the corresponding switch
      // case. Otherwise getLayoutId would accept a tag that getDataBinder rejects, or the reverse.
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_v1_0", R.layout.activity_login_v1);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/category_label_0", R.layout.category_label);
      sKeys.put("layout/change_language_fragment_0", R.layout.change_language_fragment);
      sKeys.put("layout/create_post_bottom_bar_0", R.layout.create_post_bottom_bar);
      sKeys.put("layout/create_post_type_itemview_0", R.layout.create_post_type_itemview);
      sKeys.put("layout/dialog_collect_name_0", R.layout.dialog_collect_name);
      sKeys.put("layout/dialog_two_cta_0", R.layout.dialog_two_cta);
      sKeys.put("layout/filter_item_view_0", R.layout.filter_item_view);
      sKeys.put("layout/fragment_add_comment_0", R.layout.fragment_add_comment);
      sKeys.put("layout/fragment_call_logs_0", R.layout.fragment_call_logs);
      sKeys.put("layout/fragment_create_meeting_0", R.layout.fragment_create_meeting);
      sKeys.put("layout/fragment_location_picker_0", R.layout.fragment_location_picker);
      sKeys.put("layout/fragment_map_change_location_0", R.layout.fragment_map_change_location);
      sKeys.put("layout/fragment_my_call_link_0", R.layout.fragment_my_call_link);
      sKeys.put("layout/fragment_online_users_0", R.layout.fragment_online_users);
      sKeys.put("layout/fragment_people_near_0", R.layout.fragment_people_near);
      sKeys.put("layout/fragment_people_tab_0", R.layout.fragment_people_tab);
      sKeys.put("layout/fragment_reaction_info_0", R.layout.fragment_reaction_info);
      sKeys.put("layout/fragment_search_item_listing_0", R.layout.fragment_search_item_listing);
      sKeys.put("layout/fragment_search_item_tab_0", R.layout.fragment_search_item_tab);
      sKeys.put("layout/fragment_search_view_0", R.layout.fragment_search_view);
      sKeys.put("layout/fragment_sync_contact_0", R.layout.fragment_sync_contact);
      sKeys.put("layout/fragment_test_search_0", R.layout.fragment_test_search);
      sKeys.put("layout/fragment_verification_0", R.layout.fragment_verification);
      sKeys.put("layout/generic_alert_dialog_0", R.layout.generic_alert_dialog);
      sKeys.put("layout/generic_bottom_sheet_0", R.layout.generic_bottom_sheet);
      sKeys.put("layout/generic_error_view_0", R.layout.generic_error_view);
      sKeys.put("layout/generic_list_dialog_0", R.layout.generic_list_dialog);
      // Array-built layouts are listed here like the others. getLayoutId does not distinguish
      // between single-root and array-built layouts.
      sKeys.put("layout/hori_small_tabs_item_view_0", R.layout.hori_small_tabs_item_view);
      sKeys.put("layout/item_category_selected_0", R.layout.item_category_selected);
      sKeys.put("layout/item_category_un_selected_0", R.layout.item_category_un_selected);
      sKeys.put("layout/item_horizontal_picker_0", R.layout.item_horizontal_picker);
      sKeys.put("layout/item_language_selection_0", R.layout.item_language_selection);
      sKeys.put("layout/item_states_0", R.layout.item_states);
      sKeys.put("layout/item_upload_media_0", R.layout.item_upload_media);
      sKeys.put("layout/item_vertical_picker_0", R.layout.item_vertical_picker);
      sKeys.put("layout/list_item_0", R.layout.list_item);
      sKeys.put("layout/live_call_fragment_0", R.layout.live_call_fragment);
      sKeys.put("layout/loader_bottom_sheet_0", R.layout.loader_bottom_sheet);
      sKeys.put("layout/manage_meeting_fragment_0", R.layout.manage_meeting_fragment);
      sKeys.put("layout/options_bottom_sheet_dialog_0", R.layout.options_bottom_sheet_dialog);
      sKeys.put("layout/options_item_0", R.layout.options_item);
      sKeys.put("layout/people_list_row_0", R.layout.people_list_row);
      sKeys.put("layout/place_picker_layout_0", R.layout.place_picker_layout);
      sKeys.put("layout/post_fragment_layout_0", R.layout.post_fragment_layout);
      sKeys.put("layout/post_fragment_v2_0", R.layout.post_fragment_v2);
      sKeys.put("layout/post_payment_item_0", R.layout.post_payment_item);
      sKeys.put("layout/post_type_selection_bottom_sheet_0", R.layout.post_type_selection_bottom_sheet);
      sKeys.put("layout/profile_image_popup_layout_0", R.layout.profile_image_popup_layout);
      sKeys.put("layout/rate_us_bottom_sheet_0", R.layout.rate_us_bottom_sheet);
      sKeys.put("layout/reaction_item_0", R.layout.reaction_item);
      sKeys.put("layout/record_audio_bottom_sheet_0", R.layout.record_audio_bottom_sheet);
      sKeys.put("layout/ringing_activity_0", R.layout.ringing_activity);
      sKeys.put("layout/rounded_tab_layout_0", R.layout.rounded_tab_layout);
      sKeys.put("layout/uploading_post_status_0", R.layout.uploading_post_status);
      // Last entry. This table ends with the same layout as INTERNAL_LAYOUT_ID_LOOKUP and the
      // final switch case.
      sKeys.put("layout/ver_tabs_item_view_0", R.layout.ver_tabs_item_view);
    }
  }
}
