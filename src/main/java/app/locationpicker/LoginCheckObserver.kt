/*
 * Reacts to the OTP verification result on the login screen. A null result counts as a failed
 * request: it shows a retry snackbar, runs the motion layout from start to end, logs an event and
 * hides the keyboard. A verified OTP marks the profile as shared and logs and tracks the
 * verification. It then either logs an existing user in through loginUser() or moves the screen
 * into the onboarding step picked by currentStep. An unverified OTP returns the layout to its
 * start state and asks for the correct code.
 */
package app.locationpicker

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.helpers.hideView
import app.share.EventTracker
import app.share.CommonUtils
import com.android.zero.R
import com.android.zero.onboard.ui.LoginActivity
import com.android.zero.onboard.viewmodels.LoginCheckData

/**
 * Observer for the OTP verification result on the login screen
 */
class LoginCheckObserver(
    private val activity: LoginActivity
) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        result.let {
            // The value is cast to a nullable LoginCheckData, so null takes the error branch and
            // any other type fails the cast.
            when (result as LoginCheckData?) {
                null -> {
                    activity.showSnackbar(
                        activity.getString(R.string.something_went_wrong_retry))
                    /**
                     * Either internet failure or server failure
                     */
                    activity.binding.motionLayout.transitionToState(com.facebook.R.id.start)
                    activity.binding.motionLayout.transitionToEnd()
                    activity.logEvent("onb_otp_re_error")
                    // Both the failure and success paths hide the keyboard through the fourth OTP
                    // box, found by id from the motion layout's root view.
                    CommonUtils.hideKeyboard(
                        activity.binding.motionLayout.rootView.findViewById<EditText>(R.id.tv_otp_4),
                        activity.applicationContext)
                }
                else -> {
                    if ((result as LoginCheckData).otpVerified) {
                        activity.isTrueProfileShared = true
                        activity.logEvent("onb_phone_verified")
                        /**
                         * Tracking OTP verification for deeplink users
                         */
                        EventTracker.trackEvent("deeplink_otp_verified", false)
                        CommonUtils.hideKeyboard(
                            activity.binding.motionLayout.rootView.findViewById<EditText>(R.id.tv_otp_4),
                            activity.applicationContext)
                        // phoneNumberExists decides between an immediate login and onboarding.
                        // Both paths have already hidden the keyboard and logged the verification.
                        if (result.phoneNumberExists) {
                            /**
                             * User already exists with this phone number. Log the person in
                             */
                            activity.loginUser()
                        } else {
                            /**
                             * User not registered with this phone number
                             * Must go through onboarding
                             */
                            val waitLayout = activity.binding.motionLayout.findViewById<View>(R.id.wait_layout)
                            waitLayout.hideView()
                            // The when below dispatches on the step just assigned. A value
                            // matching neither userImageStep nor userNameStep falls through to
                            // startTruecallerLogin().
                            activity.currentStep = activity.userNameStep
                            when (activity.currentStep) {
                                activity.userImageStep -> {
                                    activity.binding.btnSubmit
                                        .backgroundTintList = ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            activity,
                                            R.color.app_primary_color)
                                    )
                                    // VISIBILITY_MODE_IGNORE stops the start constraint set from
                                    // managing lnDialer's visibility. Because of that, the
                                    // View.VISIBLE set on the panel below is not overwritten when
                                    // the MotionLayout applies that set.
                                    activity.binding
                                        .motionLayout
                                        .getConstraintSet(com.facebook.R.id.start)
                                        .getConstraint(R.id.lnDialer)
                                        .propertySet
                                        .mVisibilityMode = ConstraintSet.VISIBILITY_MODE_IGNORE
                                    val dialerPanel = activity.binding
                                        .motionLayout
                                        .findViewById<LinearLayout>(R.id.lnDialer)
                                    dialerPanel.visibility = View.VISIBLE
                                    // With the dialer visible, transition2 is selected and played
                                    // to its end. The instruction view is then made visible the
                                    // same way and given the photo instruction text.
                                    activity.binding.motionLayout.setTransition(R.id.transition2)
                                    activity.binding.motionLayout.transitionToEnd()
                                    activity.binding.motionLayout.getConstraintSet(R.id.endFinal)
                                        .getConstraint(R.id.instruction).propertySet
                                        .mVisibilityMode = ConstraintSet.VISIBILITY_MODE_IGNORE
                                    activity.binding.motionLayout.findViewById<TextView>(R.id.instruction).visibility = View.VISIBLE
                                    activity.binding.instruction.text = activity.resources.getString(R.string.photo_inst)
                                }

                                activity.userNameStep -> {

                                    // The WhatsApp flow moves to the end state and forces a
                                    // redraw; other flows play otpSuccessTransition to its end
                                    // instead.
                                    if (activity.isWhatsappFlow) {
                                        activity.binding.motionLayout.transitionToState(com.facebook.R.id.end)
                                        activity.binding.motionLayout.invalidate()
                                    } else {
                                        activity.binding.motionLayout.setTransition(R.id.otpSuccessTransition)
                                        activity.binding.motionLayout.transitionToEnd()
                                    }

                                    // The instruction text is cleared, then
                                    // DeferredUiAction(activity, 2) is posted to run on the main
                                    // thread one second later.
                                    activity.binding.instruction.text = ""
                                    Handler(Looper.getMainLooper())
                                        .postDelayed(androidx.media3.exoplayer.video.spherical.DeferredUiAction(activity, 2), 1000)
                                }

                                else -> activity.startTruecallerLogin()
                            }
                        }
                    } else {
                        // Unlike the null branch, no transitionToEnd() follows, so the layout
                        // stays in its start state.
                        activity.binding.motionLayout.transitionToState(com.facebook.R.id.start)
                        activity.showSnackbar(
                            activity.getString(R.string
                                .enter_correct_otp))
                        activity.logEvent("onb_wrong_otp")
                    }
                }
            }
        }
    }
}
