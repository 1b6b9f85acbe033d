/*
 * Runs phone sign-in and the profile steps that follow it on one screen, where each stage is a
 * MotionLayout transition. Login first tries the Truecaller SDK. If the SDK is unusable or fails,
 * the phone field is shown: one submit requests an OTP, and a later submit checks the four OTP
 * boxes through OnBoardingViewModel.getUserInfo. Google sign-in, WhatsApp extras passed to
 * launch() and an SMS Retriever receiver feed the same view model. Mutable fields such as
 * phoneVerificationRequired, isTrueProfileShared, otp and isChangingNumber are shared by onClick,
 * the Truecaller callback and helper listeners, and together decide which branch the next submit
 * takes; results come back through the LiveData observers registered in onCreate.
 */
package com.android.zero.onboard.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.common.views.ZeroTextViewSemiBold
import com.android.zero.media.picker.ItemModel
import com.android.zero.media.picker.ItemType
import com.android.zero.media.picker.MediaConstants
import com.android.zero.media.picker.OnPickerCloseListener
import com.android.zero.media.picker.pickerDialog
import com.android.zero.onboard.models.LoginTypes
import com.android.zero.onboard.models.LoginUserRequest
import com.android.zero.onboard.viewmodels.OnBoardingViewModel
import com.android.zero.profile.EditProfileViewModel
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.hasItems
import app.base.BaseActivity
import app.creation.MediaPickerConfigurator
import app.helpers.showToast
import onboarding.DelayedTransitionRunnable
import app.locationpicker.LoginErrorObserver
import app.locationpicker.FirstOtpKeyListener
import app.locationpicker.HiltActivityBase
import app.locationpicker.LoginCheckObserver
import app.locationpicker.LoginDatePickerListener
import app.locationpicker.LoginResultObserver
import app.locationpicker.OtpAutoSubmitWatcher
import app.locationpicker.OtpFocusWatcherOne
import app.locationpicker.OtpFocusWatcherTwo
import app.locationpicker.OtpLengthWatcher
import app.locationpicker.OtpResponseCallback
import app.locationpicker.OtpTriggeredObserver
import app.locationpicker.PhoneInputWatcher
import onboarding.ResendClickListener
import app.locationpicker.SecondOtpKeyListener
import app.locationpicker.ThirdOtpKeyListener
import app.locationpicker.TruecallerTouchListener
import app.share.CommonUtils
import app.share.LocationUtils
import app.share.PermissionGrantStatus
import app.share.requestStoragePermission
import app.share.ResumeSource
import app.share.shareToWhatsApp
import app.share.SmsRetrieverCanceledListener
import app.share.SmsRetrieverReceiver
import app.share.SmsRetrieverSuccessListener
import app.share.UserPrefs
import app.share.pxToDp
import app.share.createGradientDrawable
import app.share.dpToPxSystem
import app.share.makeVisible
import app.share.setSafeClickListener
import app.share.isWhatsAppInstalled
import app.ui.binding.PhoneVerificationBinding as ActivityLoginBinding
import kotlin.jvm.internal.Ref
import java.util.Calendar
import java.util.Locale

/**
 * Acts as its own View.OnClickListener, so each CTA registered with `this` in onCreate is
 * dispatched by view id inside onClick.
 */
class LoginActivity : HiltActivityBase(), View.OnClickListener {

    private val tag = "LoginActivity"
    lateinit var binding: ActivityLoginBinding

    val onBoardingViewModel : OnBoardingViewModel by viewModel()

    private lateinit var googleSignInClient : GoogleSignInClient

    private lateinit var trueScope: TruecallerSdkScope
    /**
     * Set when a Truecaller profile arrives or the dialer number matches the review property; from
     * then on submit takes the name/login branch instead of the OTP branch.
     */
    var isTrueProfileShared = false
    var trueCallerInProgress = false
    var phoneNumber = ""
    /**
     * The Truecaller path stores two digits without a plus sign here, while the Credential path
     * stores the first three characters of the id; the OTP path leaves it as set earlier, or
     * empty.
     */
    var countryCode = ""
    var userName = ""
    /**
     * The sentinel -100001 matches the default in onCreate, so it means the launching intent had
     * no "request_code" extra; logEvent picks event names from it.
     */
    var requestCode = -100001
    /**
     * Matched in onActivityResult to read a phone-number Credential returned to this activity.
     */
    private val credentialRequestCode = 1
    /**
     * A non-empty otp with isChangingNumber false makes submit check the OTP boxes instead of
     * requesting a new code.
     */
    var otp = ""
    /**
     * Local path of the chosen photo; non-null while userImageUploadPath is still empty means the
     * upload has not finished when submit is pressed.
     */
    var profileImagePath: String? = null
    val userImageStep = "ASK_FOR_USER_IMAGE"
    val userNameStep = "ASK_FOR_USER_NAME"
    /**
     * Set to userImageStep when a Truecaller profile arrives.
     */
    var currentStep = ""
    /**
     * Set when the user taps the shown number; the next submit then re-reads the dialer and sends
     * a fresh OTP even though otp is already filled.
     */
    var isChangingNumber = false
    /**
     * While both this and isTrueProfileShared are false, submit restarts Truecaller login instead
     * of using the dialer.
     */
    var phoneVerificationRequired = false
    /**
     * Incremented by both the failure and the verification-required callbacks.
     */
    var failureCount = 0
    val editProfileViewModel : EditProfileViewModel by viewModel()
    var isWhatsappFlow = false
    /**
     * After the first "please wait" toast sets this, a second submit goes on to login even if the
     * upload path has not arrived yet.
     */
    var waitingForPhotoUpload = false

    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private lateinit var otpSMSBroadcastReceiver: SmsRetrieverReceiver

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * onCreate reads these three extras back; only when all three are non-empty does the
         * screen jump to the wait state and verify the OTP without user input.
         */
        @JvmStatic
        fun launch(activity: Activity, phoneNumber: String?, otp: String?, countryCode: String?) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("OTP", otp)
            intent.putExtra("PHONE_NUMBER", phoneNumber)
            intent.putExtra("COUNTRY_CODE", countryCode)
            activity.startActivity(intent)
        }
    }

    /**
     * Opens the media picker with gallery and camera options and sends the chosen files to
     * uploadProfileImage when it closes.
     */
    private fun showImagePicker() {
        val items = mutableListOf<ItemModel>()
        items.add(ItemModel(ItemType.ITEM_CAMERA))
        items.add(ItemModel(ItemType.ITEM_GALLERY))

        val onPickerClosedListener = object : OnPickerCloseListener {
            override fun onPickerClosed(type: ItemType, list: List<Uri>) {
                // Handle the selected media URIs
                val imageList = mutableListOf<String>()
                // Uris whose path is null are dropped, so the list can be shorter than the
                // selection; an empty list makes uploadProfileImage do nothing.
                list.forEach {
                    it.path?.let { it1 -> imageList.add(it1) }
                }
                uploadProfileImage(imageList as ArrayList<String>)
            }
        }

        val items1 = mutableListOf<ItemModel>()

        val galleryOption = ItemModel(ItemType.ITEM_GALLERY)

        val cameraOption = ItemModel(ItemType.ITEM_CAMERA)

        // Gallery first, then camera
        if (items1.isEmpty()) {
            items1.add(galleryOption)
            items1.add(cameraOption)
        }

        // ApplicationContext.activityContext must hold a BaseActivity here, or the cast throws.
        pickerDialog(ApplicationContext.activityContext as BaseActivity, MediaPickerConfigurator(items1, 1))
            .setPickerCloseListener(onPickerClosedListener).show()
    }

    /**
     * Sends the collected name, number, country code and any uploaded image path as a
     * TRUCALLER-type request with source "app"; loginUserLiveData reports the result to
     * LoginResultObserver.
     */
    fun loginUser() {
        onBoardingViewModel.loginUser(LoginUserRequest(userName, phoneNumber, countryCode, null, LoginTypes.TRUCALLER, onBoardingViewModel.userImageUploadPath, "app"))
    }

    /**
     * A 60-second countdown that ticks every second; it is started each time an OTP is requested
     * from the dialer branch of submit.
     */
    val otpTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Seconds are zero-padded to two digits: 59000 ms remaining gives "00:59", and 7000 ms
            // gives "00:07".
            var seconds = millisUntilFinished / 1000
            binding.tvCountDown.text = "00:${if (seconds < 10) "0$seconds" else seconds}"
        }

        // Resend stays disabled and greyed from onCreate until the first countdown finishes.
        override fun onFinish() {
            binding.tvResendOtp.setTextColor(resources.getColor(com.android.zero.R.color.app_primary_color))
            binding.tvResendOtp.isEnabled = true
        }

    }

    /**
     * Builds a Truecaller scope that reports to trueCallback, then asks the SDK for the user's
     * profile. The answer arrives asynchronously through trueCallback, after onActivityResult
     * passes code 100 to the SDK.
     */
    fun startTruecallerLogin() {
        trueScope = TruecallerSdkScope.Builder(this, trueCallback)
            .consentMode(128)
            .buttonColor(resources.getColor(R.color.purple_500))
            .buttonTextColor(resources.getColor(R.color.white))
            .loginTextPrefix(0)
            .loginTextSuffix(0)
            .ctaTextPrefix(0)
            .buttonShapeOptions(1024)
            .footerType(2)
            .consentTitleOption(0)
            .sdkOptions(16).build()

        // The SDK locale follows the language stored in UserPrefs.
        val locale = Locale(UserPrefs.getLanguage(this))
        TruecallerSDK.init(trueScope)
        if (TruecallerSDK.getInstance().isUsable) {
            logEvent("onb_true_found")
            TruecallerSDK.getInstance().setLocale(locale)
            // If the profile request throws, or the SDK is not usable, the user falls back to the
            // phone number layout.
            try {
                TruecallerSDK.getInstance().getUserProfile(this)
            } catch (e: Exception) {
                showPhoneLoginLayout()
            }
        } else {
            showPhoneLoginLayout()
        }
    }

    /**
     * Rejects an empty field and anything shorter than 10 characters; for example, "98765" is
     * invalid and "9876543210" is valid.
     */
    fun isPhoneNumberValid(): Boolean {
        return if(TextUtils.isEmpty(binding.etDialer.text)) {
            false
        } else {
            binding.etDialer.text.length >= 10
        }
    }

    /**
     * Keeps event names as given when the screen was opened without a request code; otherwise it
     * removes "onb_" from the name.
     */
    fun logEvent(eventName: String) {
        if (requestCode == -100001) {
            analytics.logEvent(eventName)
        } else {
            // For example, "onb_otp_entered" is logged as "otp_entered" when a request code was
            // passed in.
            analytics.logEvent(eventName.replace("onb_", "", false))
        }
    }

    /**
     * Shows the first picked image at once, then uploads the list through the view model; an empty
     * list leaves the UI unchanged.
     */
    private fun uploadProfileImage(imageList : ArrayList<String>) {
        if (imageList.hasItems()) {
            Glide
                .with(binding.ivUserImage.context)
                .load(imageList[0])
                .placeholder(com.android.zero.R.drawable.dummy_profile_filled)
                .into(binding.ivUserImage)
            // Kept so the submit branch can tell that a photo was chosen but its upload path is
            // still missing.
            profileImagePath = imageList[0]

            // Submit stays disabled until the upload callback reports back, so the name step
            // cannot be left mid-upload by a tap.
            binding.btnSubmit.isEnabled = false
            binding.tvAddImage.text = getString(com.android.zero.R.string.uploading)
            logEvent("onb_dp_added")
            // The callback's first value tells whether the upload succeeded; on failure the label
            // changes to "try again" so tapping it retries.
            onBoardingViewModel.setAndUploadLocalImage(imageList) { pair ->
                if (pair.first) {
                    this.showToast(getString(com.android.zero.R.string.photo_upload_done))
                    binding.tvAddImage.text = getString(com.android.zero.R.string.change_photo)

                    binding.btnSubmit.isEnabled = true
                    // After a successful upload, the submit tap is repeated by code so the flow
                    // moves on without the user pressing it again.
                    binding.btnSubmit.callOnClick()
                } else {
                    binding.btnSubmit.isEnabled = true
                    binding.tvAddImage.text = getString(com.android.zero.R.string.try_again)

                    this.showToast(getString(com.android.zero.R.string.photo_upload_failed))

                }
            }
        }
    }

    fun showSnackbar(message: String) {
        val snackbar = Snackbar
            .make(binding.root, message, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    fun focusView(view: View) {
        CommonUtils.showKeyboard(view, this)

    }

    /**
     * Shows the dialer and instruction text and focuses the number field. Setting
     * phoneVerificationRequired makes the next submit use the OTP path instead of restarting
     * Truecaller.
     */
    private fun showPhoneLoginLayout() {
        logEvent("onb_init_phone_login")
        phoneVerificationRequired = true
        // Visibility mode 1 lets the views below keep the visibility set here across transitions
        binding.motionLayout.getConstraintSet(R.id.start)?.getConstraint(R.id.lnDialer)?.propertySet?.mVisibilityMode = 1
        // Each view is made visible right after its constraint's visibility mode is changed, so
        // the start constraint set does not hide it again.
        binding.motionLayout.findViewById<LinearLayout>(R.id.lnDialer).visibility = View.VISIBLE
        binding.motionLayout.getConstraintSet(R.id.start)?.getConstraint(R.id.instruction)?.propertySet?.mVisibilityMode = 1
        binding.motionLayout.findViewById<TextView>(R.id.instruction).visibility = View.VISIBLE
        focusView(binding.motionLayout.rootView.findViewById(com.shuru.nearme.R.id.etDialer))
    }

    /**
     * Receives the Truecaller SDK's answer to getUserProfile: a profile, a failure, or a request
     * to verify the number another way.
     */
    private val trueCallback = object : ITrueCallback {
        override fun onFailureProfileShared(trueError: TrueError) {
            logEvent("onb_true_failure_" + trueError.errorType)
            CommonUtils.logDebug(
                tag,
                "onFailureProfileShared: ${trueError.errorType}"
            )
            // Only error types 13 and 14 set this flag at this point; showPhoneLoginLayout below
            // sets it again.
            phoneVerificationRequired =
                trueError.errorType == 14 || trueError.errorType == 13

            failureCount += 1
            if (failureCount >= 1 ) {
                showPhoneLoginLayout()
            }

            Toast.makeText(
                this@LoginActivity,
                getString(R.string.unable_to_login) + trueError.errorType,
                Toast.LENGTH_SHORT
            ).show()
            trueCallerInProgress = false
        }

        // Records the profile and asks the view model for user info with no OTP;
        // LoginCheckObserver handles the reply.
        override fun onSuccessProfileShared(trueProfile: TrueProfile) {
            Log.d(
                tag,
                "onSuccessProfileShared: $trueProfile"
            )
            isTrueProfileShared = true
            logEvent("onb_true_p_received")

            currentStep = userImageStep
            userName = "${trueProfile.firstName} ${trueProfile.lastName}"
            // A number longer than 10 characters is split by position: "+911234567890" gives
            // countryCode "91" and phoneNumber "1234567890". A shorter number is kept whole, and
            // countryCode is left unchanged.
            if (trueProfile.phoneNumber.length > 10) {
                phoneNumber = trueProfile.phoneNumber.substring(3)
                countryCode = trueProfile.phoneNumber.substring(1, 3)
            } else {
                phoneNumber = trueProfile.phoneNumber
            }
            // The flag passed here is true on the paths that carry no OTP (Truecaller and the
            // review number) and false when an OTP is given.
            onBoardingViewModel.getUserInfo(phoneNumber, null, true)

        }

        // A null error means Truecaller found no profile: the dialer is shown with a grey submit
        // button and the keyboard open, and the failure counter is left unchanged.
        override fun onVerificationRequired(trueError: TrueError?) {
            if (trueError == null) {
                logEvent("onb_true_no_found")
                phoneVerificationRequired = true
                binding.lnDialer.makeVisible()

                // Replaces the submit background with a warm grey shape that has 20-unit corners
                // and no stroke.
                binding.btnSubmit.background = createGradientDrawable(com.android.zero.R.color.warm_grey, pxToDp(20f), pxToDp(0f), 0, this@LoginActivity)

                CommonUtils.showKeyboard(binding.etDialer, ApplicationContext.activityContext)
                return
            }
            // A non-null error is logged with its type appended to the event name, counted, and
            // shown in a toast before focus moves to the dialer.
            logEvent("onb_true_failure_" + trueError.errorType)
            binding.lnDialer.makeVisible()
            Log.d(
                tag,
                "onVerificationRequired: ${trueError.errorType}"
            )

            failureCount += 1
            if (failureCount >= 1 ) {
                showPhoneLoginLayout()
            }

            Toast.makeText(
                this@LoginActivity,
                getString(R.string.unable_to_login) + trueError.errorType,
                Toast.LENGTH_SHORT
            ).show()
            trueCallerInProgress = false

            focusView(binding.motionLayout.rootView.findViewById(com.shuru.nearme.R.id.etDialer))
        }

    }

    /**
     * Sends each returned result to the flow that started it: 102 for Google sign-in, 100 for the
     * Truecaller SDK, the media picker's profile-image code, and credentialRequestCode for a
     * picked phone number.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            val googleTask =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            val account: GoogleSignInAccount
            try {
                // getResult throws the task's ApiException when sign-in failed; the catch turns
                // that into a toast.
                account = googleTask.getResult(ApiException::class.java)!!
                Log.d(
                    tag,
                    "firebaseAuthWithGoogle:" + account.id
                )

                // The view model continues the Google login from the fetched account.
                onBoardingViewModel.googleAccountFetched(account)
                logEvent("onb_gmail_login")

            } catch (e: ApiException) {
                Log.w(
                    tag,
                    "Google sign in failed",
                    e
                )
                this.showToast(getString(R.string.google_signin_failed))

            }
            return
        } else if (requestCode == 100) {
            // The Truecaller SDK needs this forwarded result to call trueCallback.
            TruecallerSDK.getInstance()
                .onActivityResultObtained(this, requestCode, resultCode, data)
        } else if (requestCode == MediaConstants.PROFILE_IMAGE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK picker result starts an upload; a cancel leaves the image
                // unchanged.
                uploadProfileImage(data?.getStringArrayListExtra(MediaConstants.MEDIA_RESULTS) as ArrayList<String>)
            }
        }
        else if (requestCode == credentialRequestCode) {
            val credential = data?.getParcelableExtra<Credential>(
                Credential.EXTRA_KEY
            )
            // An id of at least 10 characters is split by position: "+911234567890" gives
            // countryCode "+91" and phoneNumber "1234567890", which is also placed in the dialer.
            // Otherwise the dialer just gets focus.
            if (credential != null && credential.id.length >= 10) {
                if (credential.id.length >= 10) {
                    countryCode = credential.id.substring(0, 3)
                    phoneNumber =
                        credential.id.substring(credential.id.length - 10)
                    binding.etDialer.setText(phoneNumber)
                }
            }
            else {
                focusView(binding.motionLayout.rootView.findViewById(com.shuru.nearme.R.id.etDialer))
            }

        }
    }

    /**
     * Finishes with RESULT_CANCELED so a caller started for a result sees a cancel.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Handles the click for every CTA wired in onCreate; a null view is ignored.
     */
    override fun onClick(view: View?) {
        view ?: return
        if (view.id == R.id.google_sign_cta) {
            val signInIntent =
                googleSignInClient.getSignInIntent()
            startActivityForResult(signInIntent, 102)
        }
        else if (view.id == R.id.tvTitle) {
        }
        else if (view.id == R.id.doItLater) {
            // A Truecaller user who already has a name and number is logged in on skip instead of
            // being sent home.
            if (isTrueProfileShared) {
                if (userName.isNotEmpty() && phoneNumber.isNotEmpty()) {
                    loginUser()
                    return
                }
            }
            // Otherwise the user goes to HomeActivity without logging in, and this screen closes.
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            logEvent("onb_login_skip")
        }
        else if (view.id == R.id.ivUserImage || view.id == R.id.tvAddImage) {
            // The picker opens only when the permission was already granted; a fresh grant is
            // handled in onRequestPermissionsResult for request code 101.
            requestStoragePermission(this) { status ->
                if (status == PermissionGrantStatus.ALREADY_GRANTED) {
                    showImagePicker()
                }
            }

        }

        else if (view.id == R.id.tvCalender) {
            // The date dialog starts on today's date, and LoginDatePickerListener receives the
            // chosen date.
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            DatePickerDialog(this, LoginDatePickerListener(this), year, month, day).show()
        } else if (view.id == R.id.btnSubmit) {

            // With no Truecaller profile and the phone layout not yet shown, submit retries
            // Truecaller instead of reading the dialer.
            if (!phoneVerificationRequired && !isTrueProfileShared) {
                Log.d(tag, "Either the using a different number or the number is not verified.")
                startTruecallerLogin()
                return
            }

            if (!isTrueProfileShared) {
                //otp is generated
                if (otp.isNotEmpty() && !isChangingNumber) {
                    // Joins the four boxes in order, so digits 1, 2, 3 and 4 give "1234"; fewer
                    // than four characters shows the snackbar instead of checking.
                    val number =
                        binding.tvOtp1.text.toString() + binding.tvOtp2.text.toString() + binding.tvOtp3.text.toString() + binding.tvOtp4.text.toString()
                    if (number.trim().isNotEmpty() && number.length >= 4) {
                        logEvent("onb_otp_entered")
                        CommonUtils.hideKeyboard(binding.motionLayout.rootView.findViewById<EditText>(R.id.tv_otp_4), this)
                        // Passes the typed code with the flag false; LoginCheckObserver decides
                        // what happens next.
                        onBoardingViewModel.getUserInfo(phoneNumber, number, false)

                    } else {
                        showSnackbar(getString(com.android.zero.R.string.enter_six_digit_otp))
                    }
                }

                //user changes the number.
                else {
                    if (isPhoneNumberValid()) {
                        phoneNumber = binding.etDialer.text.toString().trim()
                        // Only a review number set in "login.review.number" skips the OTP; none is set by default.
                        if (phoneNumber == System.getProperty("login.review.number")) {
                            // Marking the profile as shared sends later submits to the name/login
                            // branch with no OTP.
                            isTrueProfileShared = true
                            onBoardingViewModel.getUserInfo(phoneNumber, null, true)
                        } else {
                            // Clearing this lets the next submit read the OTP boxes instead of
                            // sending another code.
                            isChangingNumber = false
                            onBoardingViewModel.generateOTP(phoneNumber, countryCode)
                            // Restarting the timer restarts the 60-second countdown display.
                            otpTimer.start()
                            CommonUtils.hideKeyboard(binding.motionLayout.rootView.findViewById<EditText>(R.id.etDialer), this)
                            // Moves the layout to the OTP stage, then shows a tappable line with
                            // the number; tapping it runs the phoneNumberChange transition.
                            binding.motionLayout.setTransition(R.id.otpTransition)
                            binding.motionLayout.transitionToEnd()
                            binding.motionLayout.findViewById<ZeroTextViewSemiBold>(R.id.tvUserPhoneNumber).visibility = View.VISIBLE

                            binding.instruction.text = resources.getString(R.string.otp_instruction)
                            binding.tvUserPhoneNumber.text = ""
                            binding.tvUserPhoneNumber.append(String.format(getString(com.android.zero.R.string.change_number), phoneNumber))
                        }
                    } else {
                        showSnackbar(getString(com.android.zero.R.string.enter_valid_number))
                    }
                }
            }
            else {
                // With a name and number, login goes ahead; without them, the name field is
                // checked first.
                if (userName.isNotEmpty() && phoneNumber.isNotEmpty()) {
                    // The first submit during a pending photo upload only shows a toast and sets
                    // waitingForPhotoUpload; a later submit, or the repeated click after the
                    // upload, logs in.
                    if (!profileImagePath.isNullOrEmpty() && onBoardingViewModel.userImageUploadPath.isNullOrEmpty() && waitingForPhotoUpload.not() ) {
                        this.showToast("Please wait while your profile photo is uploading...")
                        waitingForPhotoUpload = true
                        return
                    }
                    loginUser()
                    logEvent("onb_name_done")
                    if (profileImagePath != null) {
                        logEvent("onb_dp_done")
                    }
                } else {
                    // A blank name shows an error on the field and forces the keyboard open.
                    var nameNotEntered = false
                    if(binding.etName.text.trim().isEmpty()) {
                        nameNotEntered = true
                        binding.etName.error = getString(R.string.enter_your_name)
                        (binding.etName.context as BaseActivity).getSystemService(Context.INPUT_METHOD_SERVICE)
                            .run { this as InputMethodManager }.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    }
                    if(!nameNotEntered) {
                        binding.instruction.text = ""

                        // A non-blank name is stored in userName and the layout moves to the next
                        // stage; DelayedTransitionRunnable then runs one second later on the main
                        // looper.
                        binding.motionLayout.setTransition(R.id.transition2)
                        binding.motionLayout.transitionToEnd()
                        userName = binding.etName.text.toString()

                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        Handler().postDelayed(DelayedTransitionRunnable(this, 4), 1000)
                    }
                }
            }
        } else if (view.id == com.shuru.nearme.R.id.tvUserPhoneNumber) {
            // Sets isChangingNumber so the next submit re-reads the dialer instead of checking the
            // OTP.
            binding.motionLayout.setTransition(R.id.phoneNumberChange)
            binding.motionLayout.transitionToEnd()
            isChangingNumber = true
        } else if (view.id == R.id.whatsapp_cta) {
            // The message falls back to "let me login", but a missing config or contact number
            // makes the handler return without sharing.
            shareToWhatsApp(this, FirebaseRemoteConfigUtil.getWhatsAppLoginConfig()?.message ?: "let me login", FirebaseRemoteConfigUtil.getWhatsAppLoginConfig()?.contactNumber ?: return )
        }
    }

    /**
     * Sets up the OTP boxes, SMS retrieval, observers and click handlers, then starts Truecaller
     * before checking whether the user is already logged in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        // The default -100001 is the same sentinel that logEvent checks.
        this.requestCode = intent.getIntExtra("request_code", -100001)
        val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

        // Starts SMS Retriever listening; a matching SMS arrives through the receiver registered
        // below.
        SmsRetriever.getClient(this).startSmsRetriever()
            .addOnSuccessListener(SmsRetrieverSuccessListener.INSTANCE)
            .addOnCanceledListener(SmsRetrieverCanceledListener.INSTANCE)

        otpSMSBroadcastReceiver = SmsRetrieverReceiver()

        // These holders are shared by the OTP key listeners and text watchers so the four boxes
        // can coordinate focus and backspace.
        val lengthCalculator = Ref.IntRef()
        val firstOtpMoveFocusCalculator = Ref.IntRef()
        val backspaceCalculator = Ref.BooleanRef()

        // Key listeners are attached to boxes 2 to 4 and share backspaceCalculator; box 1 gets
        // none.
        binding.tvOtp2.setOnKeyListener(
            SecondOtpKeyListener(
                this,
                backspaceCalculator
            )
        )
        binding.tvOtp3.setOnKeyListener(
            ThirdOtpKeyListener(
                this,
                backspaceCalculator
            )
        )
        binding.tvOtp4.setOnKeyListener(
            FirstOtpKeyListener(
                this,
                backspaceCalculator
            )
        )

        // Submit starts with a warm grey tint.
        binding.btnSubmit.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, com.android.zero.R.color.warm_grey))

        val radius = dpToPxSystem(10f)
        val strokeWidth = dpToPxSystem(1f)
        val gradientDrawable = createGradientDrawable(
            com.android.zero.R.color.white,
            radius,
            strokeWidth,
            com.android.zero.R.color.app_primary_color,
            context = binding.tvOtp1.context
        )
        // One drawable with a white fill, 10 dp corners and a 1 dp primary-colour stroke is set on
        // all four OTP boxes.
        binding.tvOtp1.background = gradientDrawable
        binding.tvOtp2.background = gradientDrawable
        binding.tvOtp3.background = gradientDrawable
        binding.tvOtp4.background = gradientDrawable

        // The watchers on boxes 1 to 4 share the same holders.
        binding.tvOtp1.addTextChangedListener(
            OtpLengthWatcher(
                lengthCalculator,
                firstOtpMoveFocusCalculator,
                this
            )
        )

            binding.tvOtp2.addTextChangedListener(
                OtpFocusWatcherOne(
                    lengthCalculator,
                    firstOtpMoveFocusCalculator,
                    backspaceCalculator,
                    this
                )
            )

            binding.tvOtp3.addTextChangedListener(
                OtpFocusWatcherTwo(
                    lengthCalculator,
                    firstOtpMoveFocusCalculator,
                    backspaceCalculator,
                    this
                )
            )


            binding.tvOtp4.addTextChangedListener(
                OtpAutoSubmitWatcher(
                    lengthCalculator,
                    firstOtpMoveFocusCalculator,
                    backspaceCalculator,
                    this
                )
            )

        // Resend starts disabled and greyed; otpTimer.onFinish enables it again.
        binding.tvResendOtp.isEnabled = false
        binding.tvResendOtp.setTextColor(resources.getColor(R.color.common_google_signin_btn_text_dark_disabled))
        binding.tvResendOtp.setOnClickListener(ResendClickListener(this, 2))
        // The listener must be set before registration so the first delivered SMS has a handler.
        otpSMSBroadcastReceiver.listener = OtpResponseCallback(this)
        // Registered as exported so the SMS_RETRIEVED_ACTION broadcast from Play services can
        // reach it.
        ContextCompat.registerReceiver(
            this,
            otpSMSBroadcastReceiver, IntentFilter(
                SmsRetriever.SMS_RETRIEVED_ACTION
            ), ContextCompat.RECEIVER_EXPORTED
        )
        // The WhatsApp CTA shows only when WhatsApp is installed and remote config returns enable
        // == true; a null config hides it.
        binding.motionLayout.findViewById<View>(R.id.whatsapp_cta).visibility = if (isWhatsAppInstalled(this) && FirebaseRemoteConfigUtil.getWhatsAppLoginConfig()?.enable == true) View.VISIBLE else View.GONE






        //Prefill the name in case been set previously.
        val sharedPref = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        // Because the default is "", the `!!` only fails if the stored value itself is null.
        val savedName = sharedPref.getString("USER_NAME", "")!!
        if (savedName.isNotEmpty()) {
            binding.etName.setText(savedName)
            binding.etName.setSelection(savedName.length)
        }

        // Truecaller login starts before the already-logged-in check below, so it also starts on
        // screens that then finish.
        startTruecallerLogin()

        // All view model results return through these observers, which receive this activity and
        // drive the next stage.
        onBoardingViewModel.toastLiveData.observe(this, LoginErrorObserver(this))
        binding.etDialer.addTextChangedListener(PhoneInputWatcher(this))

        onBoardingViewModel.loginUserLiveData.observe(this, LoginResultObserver(this))

        onBoardingViewModel.userInfo.observe(this, LoginCheckObserver(this))

        onBoardingViewModel.otpRequestStatus.observe(this, OtpTriggeredObserver(this))


        binding.googleSignCta.setOnClickListener(this)

        binding.btnSubmit.setSafeClickListener(this)
        binding.doItLater.setOnClickListener(this)
        binding.ivUserImage.setOnClickListener(this)
        binding.tvAddImage.setOnClickListener(this)
        binding.tvCalender.setOnClickListener(this)
        binding.tvTitle.setOnClickListener(this)
        binding.whatsappCta.setOnClickListener(this)
        binding.tvUserPhoneNumber.setOnClickListener(this)
        // Touching the dialer is handled by TruecallerTouchListener.
        binding.etDialer.setOnTouchListener(TruecallerTouchListener(this))

        // Asks Google for an ID token for the app's web client id plus the email address; onClick
        // uses the client for request code 102.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(com.android.zero.R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        val prefs = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        // A stored login flag closes the screen at once with a toast.
        if (prefs.getBoolean("PREF_IS_USER_LOGIN", false)) {
            finish()
            this.showToast("You are already logged in!")
        }
        else {
            val otpFromIntent = intent.getStringExtra("OTP")
           val phoneNumberFromIntent = intent.getStringExtra("PHONE_NUMBER") ?: ""
            val countryCodeFromIntent = intent.getStringExtra("COUNTRY_CODE") ?: ""

            // The WhatsApp flow starts only when OTP, phone and country code are all non-empty; it
            // jumps to the wait layout and checks the OTP with source "whatsapp".
            if (!otpFromIntent.isNullOrEmpty() && countryCodeFromIntent.isNotEmpty() && phoneNumberFromIntent.isNotEmpty()) {
                isWhatsappFlow = true
                phoneNumber = phoneNumberFromIntent
                countryCode = countryCodeFromIntent
                binding.motionLayout.transitionToState(R.id.waitLayout)
                binding.motionLayout.transitionToEnd()
                onBoardingViewModel.getUserInfo(phoneNumberFromIntent, otpFromIntent, false, "whatsapp")
            }
        }

        // Sets the activity state to ResumeSource.OTHERS.
        ActivityStateManager.setActivityState(ResumeSource.OTHERS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized guard skips unregistering when the receiver was never created.
        if (::otpSMSBroadcastReceiver.isInitialized) {
            unregisterReceiver(otpSMSBroadcastReceiver)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 101: a grant opens the picker, and a denial repeats the submit tap so the
        // flow continues without a photo.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImagePicker()
            } else {
                binding.btnSubmit.callOnClick()
            }
        }
    }

    override fun onPause() {
        val prefs = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        // commit() writes the pause time synchronously before super.onPause runs.
        prefs.edit().putLong("activity_paused_time",System.currentTimeMillis()).commit()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The wake lock is taken on resume and released in onStop, so it is held only while the
        // screen is in the foreground.
        acquireWakeLock()
    }

    override fun onStop() {
        super.onStop()
        releaseWakeLock()
    }
}
