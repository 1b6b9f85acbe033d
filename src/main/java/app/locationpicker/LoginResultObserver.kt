/*
 * Turns login API results into screen changes. LOADING shows the progress bar. ERROR hides it,
 * returns the motion layout to its start state and shows a retry toast. SUCCESS stores the auth
 * token, user and multiple-user flag, and sends the saved address as a profile update. It then
 * finishes the activity with RESULT_OK, logs login events and refreshes subscriptions on a
 * background coroutine.
 */
package app.locationpicker

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import app.helpers.showToast
import app.share.UserPrefs
import com.android.zero.HomeActivity
import com.android.zero.common.Resource
import com.android.zero.feed.data.models.UserUpdateRequest
import com.android.zero.onboard.models.LoginUserResponse
import com.android.zero.onboard.ui.LoginActivity
import com.android.zero.profile.ProfileUpdateViewModel
import com.android.zero.viewmodels.CommonViewModel
import com.facebook.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Observer class to update the screen to new setup based on success/error from login API
 */
class LoginResultObserver(
    private val activity: LoginActivity
) : Observer<Any?> {
    override fun onChanged(resource: Any?) {
        // The handling sits in a typed lambda, so the raw value is cast once, on the last line,
        // and the branches work with Resource<LoginUserResponse>. The cast is unchecked, so only
        // the outer Resource type is verified at runtime.
        val loginResultObserver = { response: Resource<LoginUserResponse> ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    // The stored address, which may be null, supplies both geoLocation and
                    // location, so the profile update below carries the user's saved place.
                    val geocoder = UserPrefs.getAddressData()
                    val userRequest = UserUpdateRequest(
                        geoLocation = geocoder?.geoLocation,
                        location = geocoder
                    )

                    activity.binding.progressBar.visibility = View.GONE
                    response.data?.let { userLoginData ->
                        UserPrefs.setAuthToken(activity, userLoginData.token)
                        UserPrefs.saveUser(activity, userLoginData.user_data)
                        UserPrefs.setMultipleUser(
                            activity,
                            userLoginData.multiple
                        )
                        // Runs 200 ms later on the main thread, after finish() below has been
                        // requested. Tells profile observers the signed-in user's id once it is stored.
                        Handler(Looper.getMainLooper())
                            .postDelayed({ ProfileUpdateViewModel.userId.postValue(userLoginData.user_data.userId) }, 200)
                    }
                    // A fresh random number is posted each time, so the value differs from the one
                    // posted before.
                    CommonViewModel.forceRefreshQuotes.postValue(Math
                        .random())
                    activity.editProfileViewModel.updateProfileData(userRequest, true)
                    // A request code of -100001 starts HomeActivity with NEW_TASK plus CLEAR_TASK,
                    // making it the root of a fresh task. Every other code just returns RESULT_OK
                    // to the caller. Both paths call finish() before the analytics below run.
                    when (activity.requestCode) {
                        -100001 -> {
                            val intent = Intent(activity, HomeActivity::class.java)
                            intent.flags = Intent
                                .FLAG_ACTIVITY_NEW_TASK or Intent
                                .FLAG_ACTIVITY_CLEAR_TASK
                            activity.startActivity(intent)
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }

                        else -> {
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }
                    }
                    var params: HashMap<String, String> = hashMapOf("method" to "TrueCaller")

                    /**
                     * triggering onb_shuru_login event
                     */
                    activity.analytics.logEvent("login", params)
                    activity.logEvent("onb_shuru_login")

                    // GlobalScope is not tied to this activity, so the refresh continues after
                    // finish().
                    GlobalScope.launch(Dispatchers.IO) {
                        CommonViewModel.refreshSubscriptions()
                    }
                }
                Resource.Status.LOADING -> {
                    activity.binding.progressBar.visibility = View.VISIBLE
                }
                Resource.Status.ERROR -> {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.binding.motionLayout.transitionToState(R.id.start)
                    var message = activity.getString(com.android.zero.R.string.something_went_wrong_retry)

                    activity.showToast(message)
                }
                else -> {
                }
            }
        }

        loginResultObserver(resource as Resource<LoginUserResponse>)
    }
}
