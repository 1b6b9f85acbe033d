/*
 * Wraps the settings screen's inflated layout as one object whose final fields point at 32 child
 * views, with the ScrollView root kept private and returned by getRoot. Control runs from inflate
 * to bind to the constructor: inflate builds the tree from R.layout.fragment_setting, bind looks
 * up each required id under that root in a fixed order, and only when every lookup succeeds does
 * it call the constructor. A missing id stops the lookups at the first gap and raises
 * NullPointerException naming that id. Nothing is looked up again after bind, so each field keeps
 * the view it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.common.views.ZeroTextView;

/** View binding for res/layout/fragment_setting.xml, in the form the view-binding compiler generates. */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it received, so the layout's
   * top element must be a ScrollView or bind throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView adsWithUs;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appNumber;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView becomeCreator;

  @NonNull
  public final TextView blockedList;

  @NonNull
  public final TextView changeAccount;

  @NonNull
  public final TextView changeLanguageTxt;

  @NonNull
  public final TextView changeLocation;

  @NonNull
  public final TextView contactCompanyTxt;

  @NonNull
  public final LinearLayout containerList;

  @NonNull
  public final TextView dataSaverMode;

  /**
   * The data saver control is this SwitchCompat; dataSaverMode beside it is typed TextView and has
   * no checked state to read.
   */
  @NonNull
  public final SwitchCompat dataSaverSwitch;

  @NonNull
  public final LinearLayout deeplinkTestLL;

  @NonNull
  public final EditText deeplinkUrl;

  @NonNull
  public final TextView enterReferralCode;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView logoutTxt;

  /**
   * Despite its name this is typed TextView; the only SwitchCompat fields are dataSaverSwitch and
   * toggleMediaProcessing.
   */
  @NonNull
  public final TextView mediaProcessingSwitch;

  /**
   * Typed as ZeroTextView rather than TextView, so the view bind finds under R.id.openDeepLink
   * must be that class or a subclass.
   */
  @NonNull
  public final ZeroTextView openDeepLink;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rateAppTxt;

  @NonNull
  public final TextView referFriendsTxt;

  @NonNull
  public final ZeroTextView requestBadge;

  @NonNull
  public final RelativeLayout settingToolbar;

  @NonNull
  public final TextView setupWidget;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final TextView titleSetting;

  @NonNull
  public final SwitchCompat toggleMediaProcessing;

  @NonNull
  public final TextView updateProfileTxt;

  /**
   * Public and unchecked: it stores each argument as given, so a caller building one directly must
   * pass the 33 views in this exact order. Many neighbours are TextView, so a swapped pair
   * compiles and exposes the wrong view. bind is the path that checks every view exists first.
   */
  public FragmentSettingBinding(@NonNull ScrollView rootView,
      @NonNull TextView adsWithUs,
      @NonNull TextView appName,
      @NonNull TextView appNumber,
      @NonNull ImageView backButton,
      @NonNull TextView becomeCreator,
      @NonNull TextView blockedList,
      @NonNull TextView changeAccount,
      @NonNull TextView changeLanguageTxt,
      @NonNull TextView changeLocation,
      @NonNull TextView contactCompanyTxt,
      @NonNull LinearLayout containerList,
      @NonNull TextView dataSaverMode,
      @NonNull SwitchCompat dataSaverSwitch,
      @NonNull LinearLayout deeplinkTestLL,
      @NonNull EditText deeplinkUrl,
      @NonNull TextView enterReferralCode,
      @NonNull TextView footer,
      @NonNull TextView loginButton,
      @NonNull TextView logoutTxt,
      @NonNull TextView mediaProcessingSwitch,
      @NonNull ZeroTextView openDeepLink,
      @NonNull TextView privacyPolicy,
      @NonNull ProgressBar progressBar,
      @NonNull TextView rateAppTxt,
      @NonNull TextView referFriendsTxt,
      @NonNull ZeroTextView requestBadge,
      @NonNull RelativeLayout settingToolbar,
      @NonNull TextView setupWidget,
      @NonNull TextView termsConditions,
      @NonNull TextView titleSetting,
      @NonNull SwitchCompat toggleMediaProcessing,
      @NonNull TextView updateProfileTxt) {
    this.rootView = rootView;
    this.adsWithUs = adsWithUs;
    this.appName = appName;
    this.appNumber = appNumber;
    this.backButton = backButton;
    this.becomeCreator = becomeCreator;
    this.blockedList = blockedList;
    this.changeAccount = changeAccount;
    this.changeLanguageTxt = changeLanguageTxt;
    this.changeLocation = changeLocation;
    this.contactCompanyTxt = contactCompanyTxt;
    this.containerList = containerList;
    this.dataSaverMode = dataSaverMode;
    this.dataSaverSwitch = dataSaverSwitch;
    this.deeplinkTestLL = deeplinkTestLL;
    this.deeplinkUrl = deeplinkUrl;
    this.enterReferralCode = enterReferralCode;
    this.footer = footer;
    this.loginButton = loginButton;
    this.logoutTxt = logoutTxt;
    this.mediaProcessingSwitch = mediaProcessingSwitch;
    this.openDeepLink = openDeepLink;
    this.privacyPolicy = privacyPolicy;
    this.progressBar = progressBar;
    this.rateAppTxt = rateAppTxt;
    this.referFriendsTxt = referFriendsTxt;
    this.requestBadge = requestBadge;
    this.settingToolbar = settingToolbar;
    this.setupWidget = setupWidget;
    this.termsConditions = termsConditions;
    this.titleSetting = titleSetting;
    this.toggleMediaProcessing = toggleMediaProcessing;
    this.updateProfileTxt = updateProfileTxt;
  }

  /**
   * Satisfies ViewBinding and returns the top view the binding was built from, typed as ScrollView
   * instead of View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies the root's
    // layout params and the inflater returns the layout's own root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Attaching happens before bind runs; true with a null parent reaches parent.addView and
    // throws NullPointerException, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and breaks out of the labelled block, id
    // still names the view that was not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with one break,
    // skipping the remaining lookups and the constructor.
    missingId: {
      // Lookups run in constructor order, and only the first missing id is reported, so adding
      // that view may expose the next one. If a view with this id exists but is another class, the
      // typed assignment throws ClassCastException instead of the missing-id error.
      id = R.id.adsWithUs;
      TextView adsWithUs = ViewBindings.findChildViewById(rootView, id);
      if (adsWithUs == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_number;
      TextView appNumber = ViewBindings.findChildViewById(rootView, id);
      if (appNumber == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.becomeCreator;
      TextView becomeCreator = ViewBindings.findChildViewById(rootView, id);
      if (becomeCreator == null) {
        break missingId;
      }

      id = R.id.blockedList;
      TextView blockedList = ViewBindings.findChildViewById(rootView, id);
      if (blockedList == null) {
        break missingId;
      }

      id = R.id.changeAccount;
      TextView changeAccount = ViewBindings.findChildViewById(rootView, id);
      if (changeAccount == null) {
        break missingId;
      }

      id = R.id.change_language_txt;
      TextView changeLanguageTxt = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageTxt == null) {
        break missingId;
      }

      id = R.id.change_location;
      TextView changeLocation = ViewBindings.findChildViewById(rootView, id);
      if (changeLocation == null) {
        break missingId;
      }

      id = R.id.contact_company_txt;
      TextView contactCompanyTxt = ViewBindings.findChildViewById(rootView, id);
      if (contactCompanyTxt == null) {
        break missingId;
      }

      id = R.id.containerList;
      LinearLayout containerList = ViewBindings.findChildViewById(rootView, id);
      if (containerList == null) {
        break missingId;
      }

      id = R.id.dataSaverMode;
      TextView dataSaverMode = ViewBindings.findChildViewById(rootView, id);
      if (dataSaverMode == null) {
        break missingId;
      }

      id = R.id.dataSaverSwitch;
      SwitchCompat dataSaverSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dataSaverSwitch == null) {
        break missingId;
      }

      id = R.id.deeplinkTestLL;
      LinearLayout deeplinkTestLL = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkTestLL == null) {
        break missingId;
      }

      id = R.id.deeplinkUrl;
      EditText deeplinkUrl = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkUrl == null) {
        break missingId;
      }

      id = R.id.enterReferralCode;
      TextView enterReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (enterReferralCode == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logout_txt;
      TextView logoutTxt = ViewBindings.findChildViewById(rootView, id);
      if (logoutTxt == null) {
        break missingId;
      }

      id = R.id.mediaProcessingSwitch;
      TextView mediaProcessingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mediaProcessingSwitch == null) {
        break missingId;
      }

      id = R.id.openDeepLink;
      ZeroTextView openDeepLink = ViewBindings.findChildViewById(rootView, id);
      if (openDeepLink == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rate_app_txt;
      TextView rateAppTxt = ViewBindings.findChildViewById(rootView, id);
      if (rateAppTxt == null) {
        break missingId;
      }

      id = R.id.refer_friends_txt;
      TextView referFriendsTxt = ViewBindings.findChildViewById(rootView, id);
      if (referFriendsTxt == null) {
        break missingId;
      }

      id = R.id.requestBadge;
      ZeroTextView requestBadge = ViewBindings.findChildViewById(rootView, id);
      if (requestBadge == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      RelativeLayout settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.setup_widget;
      TextView setupWidget = ViewBindings.findChildViewById(rootView, id);
      if (setupWidget == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.title_setting;
      TextView titleSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleSetting == null) {
        break missingId;
      }

      id = R.id.toggleMediaProcessing;
      SwitchCompat toggleMediaProcessing = ViewBindings.findChildViewById(rootView, id);
      if (toggleMediaProcessing == null) {
        break missingId;
      }

      id = R.id.update_profile_txt;
      TextView updateProfileTxt = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileTxt == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; rootView is cast, not searched, so a
      // non-ScrollView root fails here after every child was found.
      return new FragmentSettingBinding((ScrollView) rootView, adsWithUs, appName, appNumber, backButton, becomeCreator, blockedList, changeAccount, changeLanguageTxt, changeLocation, contactCompanyTxt, containerList, dataSaverMode, dataSaverSwitch, deeplinkTestLL, deeplinkUrl, enterReferralCode, footer, loginButton, logoutTxt, mediaProcessingSwitch, openDeepLink, privacyPolicy, progressBar, rateAppTxt, referFriendsTxt, requestBadge, settingToolbar, setupWidget, termsConditions, titleSetting, toggleMediaProcessing, updateProfileTxt);
    }
    // Example: if adsWithUs, app_name and app_number are found but back_button is absent, id still
    // equals R.id.back_button here and the message ends with that id's full name in the
    // package:type/entry form getResourceName returns. getResourceName itself throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets either every view or this exception naming
    // the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
