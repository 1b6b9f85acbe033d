/*
 * Shows one saved account as a row with an avatar, a name and the profession and location.
 * updateView passes the data to formatUserDetails, which fills the row and sets its click. A click
 * goes to onUserDetailsClicked, which writes the account's token, user and multiple flag to
 * UserPrefs, saves the location if there is one, and then restarts the app.
 */
package com.android.zero.call

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.StoryUserBinding
import app.helpers.showToast
import app.share.CommonUtils
import app.share.UserPrefs
import com.android.zero.R
import com.android.zero.feed.data.models.User
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.geocode.GeocoderDataSet

class UserAccountWidgetView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context!!, attrs, defStyleAttr), WidgetView<UserAccountsViewConfig, WidgetListener> {

    private val binding: StoryUserBinding

    init {
        // Inflated without attaching, then added, so the item layout is this view's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.user_account_item, this, false)
        addView(view)
        binding = StoryUserBinding.bind(view)
    }

    private fun formatUserDetails(userAccountDataConfig: UserAccountDataConfig) {
        val user = userAccountDataConfig.user
        binding.ivUserImage.bindUser(user, 30, false)
        binding.tvUserDetail1.text = user.name
        binding.tvUserDetail2.text = user.getColoredProfessionAndLocationText()
        // Switches the active account to this user and restarts the app
        binding.userAccountLayout.setOnClickListener { onUserDetailsClicked(userAccountDataConfig, this, user, it) }
    }

    companion object {
    /** The account row's click; also reached from Java through WidgetClickListener. */
    @JvmStatic
    fun onUserDetailsClicked(userAccountDataConfig: UserAccountDataConfig, widget: UserAccountWidgetView, user: User, view: View) {
            // Every preference write below uses the row's own context, except saveLocation.
            val context = widget.context
            val authToken = userAccountDataConfig.authToken
            // All writes come before the restart, so the restarted app starts as the chosen
            // account.
            UserPrefs.setAuthToken(context, authToken)
            UserPrefs.saveUser(context, user)
            UserPrefs.setMultipleUser(context, userAccountDataConfig.multiple)
            context.showToast("User Switched")
            // The location steps are skipped if the user has no location. geocoderDataSet is that
            // same object, so the next step changes the user's location too.
            val geocoderDataSet: GeocoderDataSet? = user.location
            if (geocoderDataSet != null) {
                // latLong is copied from the coordinates first, so the saved latLong matches them;
                // without coordinates, the existing latLong is kept.
                geocoderDataSet.coordinates?.let { coordinates ->
                    geocoderDataSet.setLatLong(coordinates)
                }
                Log.i("TAG", "formatUserDetails: $geocoderDataSet")
                UserPrefs.saveAddress(context, geocoderDataSet)
                // Stores the address parts on their own, from the same location object.
                UserPrefs.saveLocation(
                    ApplicationContext.context,
                    geocoderDataSet.completeAddress,
                    geocoderDataSet.displayLocation,
                    geocoderDataSet.latLong,
                    geocoderDataSet.placeID
                )
            }
            // This runs last, whether or not the user had a location.
            CommonUtils.restartApp()
        }
    }

    /**
     * Rebinding sets a new click listener that holds the current account's data.
     */
    override fun updateView(widgetConfig: UserAccountsViewConfig) {
        val userAccountDataConfig = widgetConfig.userAccountDataConfig
        formatUserDetails(userAccountDataConfig)
    }

    /**
     * Payload updates and listeners are ignored.
     */
    override fun updateViewWithPayload(config: UserAccountsViewConfig, payload: Any?) {}

    override fun updateListener(listener: WidgetListener) {}
}
