/*
 * Binds the vaccination form's layout: inflate builds it from R.layout.fragment_vaccination, bind
 * resolves 26 child views under the ScrollView root, and the private constructor stores them in
 * final fields. Because the constructor is private, bind is the only way to get an instance, so
 * each instance holds all 26 views found at bind time. Lookups go in a fixed order and stop at the
 * first absent id, whose full resource name goes into a NullPointerException. The controls include
 * six RadioButtons, three RadioGroups, three EditTexts, two Spinners and one platform Switch.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/fragment_vaccination.xml, in the form the view-binding compiler generates. */
public final class FragmentVaccinationBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type; a layout whose top element is not a ScrollView makes bind
   * throw ClassCastException after all 26 lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton age18;

  @NonNull
  public final RadioButton age45;

  @NonNull
  public final TextView autoBook;

  @NonNull
  public final TextView autoBookStatic;

  @NonNull
  public final TextView backendInfoText;

  @NonNull
  public final TextView cowinRegister;

  /**
   * Typed as the platform android.widget.Switch, unlike the SwitchCompat fields of the settings
   * binding, so the layout's element must be that class or a subclass for the typed lookup to
   * pass.
   */
  @NonNull
  public final Switch disableAlertsButton;

  /**
   * Despite its name this is a RadioGroup, not a number; its selection is read as a checked
   * RadioButton id.
   */
  @NonNull
  public final RadioGroup doseCount;

  @NonNull
  public final RadioButton doseOne;

  @NonNull
  public final RadioButton doseTwo;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText pinCode;

  @NonNull
  public final LinearLayout pinCodeContainer;

  @NonNull
  public final RadioGroup radioVaccineName;

  @NonNull
  public final RadioGroup radioVaccineType;

  @NonNull
  public final TextView registerForAlert;

  /**
   * bind only finds these Spinners; it sets no adapter or listener on them or on any other view.
   */
  @NonNull
  public final Spinner selectCity;

  @NonNull
  public final Spinner selectState;

  @NonNull
  public final TextView subHeading1;

  @NonNull
  public final TextView subHeading2;

  @NonNull
  public final TextView subHeading3;

  @NonNull
  public final TextView tutorialToRegister;

  @NonNull
  public final RadioButton typePin;

  @NonNull
  public final RadioButton typeState;

  @NonNull
  public final EditText userName;

  @NonNull
  public final ImageView vaccineShare;

  /**
   * Private, so no instance can hold views that skipped bind's checks; it stores the 27 arguments
   * in order without validating them.
   */
  private FragmentVaccinationBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton age18,
      @NonNull RadioButton age45,
      @NonNull TextView autoBook,
      @NonNull TextView autoBookStatic,
      @NonNull TextView backendInfoText,
      @NonNull TextView cowinRegister,
      @NonNull Switch disableAlertsButton,
      @NonNull RadioGroup doseCount,
      @NonNull RadioButton doseOne,
      @NonNull RadioButton doseTwo,
      @NonNull EditText mobile,
      @NonNull EditText pinCode,
      @NonNull LinearLayout pinCodeContainer,
      @NonNull RadioGroup radioVaccineName,
      @NonNull RadioGroup radioVaccineType,
      @NonNull TextView registerForAlert,
      @NonNull Spinner selectCity,
      @NonNull Spinner selectState,
      @NonNull TextView subHeading1,
      @NonNull TextView subHeading2,
      @NonNull TextView subHeading3,
      @NonNull TextView tutorialToRegister,
      @NonNull RadioButton typePin,
      @NonNull RadioButton typeState,
      @NonNull EditText userName,
      @NonNull ImageView vaccineShare) {
    this.rootView = rootView;
    this.age18 = age18;
    this.age45 = age45;
    this.autoBook = autoBook;
    this.autoBookStatic = autoBookStatic;
    this.backendInfoText = backendInfoText;
    this.cowinRegister = cowinRegister;
    this.disableAlertsButton = disableAlertsButton;
    this.doseCount = doseCount;
    this.doseOne = doseOne;
    this.doseTwo = doseTwo;
    this.mobile = mobile;
    this.pinCode = pinCode;
    this.pinCodeContainer = pinCodeContainer;
    this.radioVaccineName = radioVaccineName;
    this.radioVaccineType = radioVaccineType;
    this.registerForAlert = registerForAlert;
    this.selectCity = selectCity;
    this.selectState = selectState;
    this.subHeading1 = subHeading1;
    this.subHeading2 = subHeading2;
    this.subHeading3 = subHeading3;
    this.tutorialToRegister = tutorialToRegister;
    this.typePin = typePin;
    this.typeState = typeState;
    this.userName = userName;
    this.vaccineShare = vaccineShare;
  }

  /**
   * Returns the ScrollView stored at construction, typed narrower than the View the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root's XML layout params have no
   * container to build them, and the result is not attached.
   */
  @NonNull
  public static FragmentVaccinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaccinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater even when attaching so the call returns the layout's root, not
    // parent; bind needs that root both to find the ids and to cast to ScrollView.
    View root = inflater.inflate(R.layout.fragment_vaccination, parent, false);
    // With attachToParent true, parent must be non-null, or parent.addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaccinationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this block; the block itself ends in a return, so the
    // error path below runs only after a break.
    missingId: {
      // Order follows the constructor. A view with the right id but another class makes the typed
      // assignment throw ClassCastException instead of the missing-id error.
      id = R.id.age18;
      RadioButton age18 = ViewBindings.findChildViewById(rootView, id);
      if (age18 == null) {
        break missingId;
      }

      id = R.id.age45;
      RadioButton age45 = ViewBindings.findChildViewById(rootView, id);
      if (age45 == null) {
        break missingId;
      }

      id = R.id.auto_book;
      TextView autoBook = ViewBindings.findChildViewById(rootView, id);
      if (autoBook == null) {
        break missingId;
      }

      id = R.id.auto_book_static;
      TextView autoBookStatic = ViewBindings.findChildViewById(rootView, id);
      if (autoBookStatic == null) {
        break missingId;
      }

      id = R.id.backendInfoText;
      TextView backendInfoText = ViewBindings.findChildViewById(rootView, id);
      if (backendInfoText == null) {
        break missingId;
      }

      id = R.id.cowin_register;
      TextView cowinRegister = ViewBindings.findChildViewById(rootView, id);
      if (cowinRegister == null) {
        break missingId;
      }

      id = R.id.disableAlertsButton;
      Switch disableAlertsButton = ViewBindings.findChildViewById(rootView, id);
      if (disableAlertsButton == null) {
        break missingId;
      }

      id = R.id.doseCount;
      RadioGroup doseCount = ViewBindings.findChildViewById(rootView, id);
      if (doseCount == null) {
        break missingId;
      }

      id = R.id.doseOne;
      RadioButton doseOne = ViewBindings.findChildViewById(rootView, id);
      if (doseOne == null) {
        break missingId;
      }

      id = R.id.doseTwo;
      RadioButton doseTwo = ViewBindings.findChildViewById(rootView, id);
      if (doseTwo == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.pinCode;
      EditText pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.pinCodeContainer;
      LinearLayout pinCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeContainer == null) {
        break missingId;
      }

      id = R.id.radioVaccineName;
      RadioGroup radioVaccineName = ViewBindings.findChildViewById(rootView, id);
      if (radioVaccineName == null) {
        break missingId;
      }

      id = R.id.radioVaccineType;
      RadioGroup radioVaccineType = ViewBindings.findChildViewById(rootView, id);
      if (radioVaccineType == null) {
        break missingId;
      }

      id = R.id.register_for_alert;
      TextView registerForAlert = ViewBindings.findChildViewById(rootView, id);
      if (registerForAlert == null) {
        break missingId;
      }

      id = R.id.selectCity;
      Spinner selectCity = ViewBindings.findChildViewById(rootView, id);
      if (selectCity == null) {
        break missingId;
      }

      id = R.id.selectState;
      Spinner selectState = ViewBindings.findChildViewById(rootView, id);
      if (selectState == null) {
        break missingId;
      }

      id = R.id.subHeading1;
      TextView subHeading1 = ViewBindings.findChildViewById(rootView, id);
      if (subHeading1 == null) {
        break missingId;
      }

      id = R.id.subHeading2;
      TextView subHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (subHeading2 == null) {
        break missingId;
      }

      id = R.id.subHeading3;
      TextView subHeading3 = ViewBindings.findChildViewById(rootView, id);
      if (subHeading3 == null) {
        break missingId;
      }

      id = R.id.tutorial_to_register;
      TextView tutorialToRegister = ViewBindings.findChildViewById(rootView, id);
      if (tutorialToRegister == null) {
        break missingId;
      }

      id = R.id.typePin;
      RadioButton typePin = ViewBindings.findChildViewById(rootView, id);
      if (typePin == null) {
        break missingId;
      }

      id = R.id.typeState;
      RadioButton typeState = ViewBindings.findChildViewById(rootView, id);
      if (typeState == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vaccine_share;
      ImageView vaccineShare = ViewBindings.findChildViewById(rootView, id);
      if (vaccineShare == null) {
        break missingId;
      }

      // Reached only with all 26 children found; rootView itself is cast, not searched, so its own
      // id plays no part.
      return new FragmentVaccinationBinding((ScrollView) rootView, age18, age45, autoBook, autoBookStatic, backendInfoText, cowinRegister, disableAlertsButton, doseCount, doseOne, doseTwo, mobile, pinCode, pinCodeContainer, radioVaccineName, radioVaccineType, registerForAlert, selectCity, selectState, subHeading1, subHeading2, subHeading3, tutorialToRegister, typePin, typeState, userName, vaccineShare);
    }
    // Example: with age18 found and age45 absent, id equals R.id.age45 here and the message is the
    // fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
