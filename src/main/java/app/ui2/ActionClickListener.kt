/*
 * One click listener serves three screens. actionCode chooses the handler, and target is cast to
 * the type that handler needs, so a code paired with the wrong target throws a ClassCastException
 * on click. The top-bar code opens a list dialog of drawer menu entries. The current-location code
 * loads an address from coordinates saved in shared preferences. Any other code starts the in-app
 * review flow and closes the rate-us sheet.
 */
package app.ui2

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import app.base.BaseActivity
import app.cards.ListDialogFragment
import app.ratus.ui.RateUsBottomSheet
import app.share.EventTracker
import app.share.ReviewCompleteListener
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.onboard.ui.CheckUserLocationActivity
import com.google.android.libraries.maps.model.LatLng
import com.google.android.play.core.review.ReviewManagerFactory

class ActionClickListener(
    val target: Any,
    val actionCode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionCode) {
            TOP_BAR_ACTION_CODE -> onDrawerMenuClick(v, target as TabItemsView)
            CHECK_CURRENT_LOCATION_CODE -> onCheckLaterClick(v, target as CheckUserLocationActivity)
            else -> onRateUsYesClick(v, target as RateUsBottomSheet)
        }
    }

    private fun onDrawerMenuClick(v: View, tabItemsView: TabItemsView) {
        val popupMenuActions = ArrayList<String>()
        // The entries come from the home_drawer_popup string array and keep its order.
        val actions = tabItemsView.resources.getStringArray(R.array.home_drawer_popup).toList()
        popupMenuActions.addAll(actions)
        val listDialogFragment =
            ListDialogFragment.newInstance(
                "",
                popupMenuActions,
                MenuSelectionListener(tabItemsView)
            )
        // The dialog is shown through the fragment manager of the activity held in
        // ApplicationContext.activityContext, which must be a BaseActivity, not through the
        // clicked view.
        listDialogFragment.show(
            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager,
            "generic list dialog"
        )
    }

    private fun onCheckLaterClick(view: View, checkUserLocationActivity: CheckUserLocationActivity) {
        with(checkUserLocationActivity) {
            val sharedPref: SharedPreferences = getSharedPreferences(
                "PERSIST_PREF", Context.MODE_PRIVATE
            )
            val latitude = sharedPref.getString("current_latitude", "")
            val longitude = sharedPref.getString("current_longitude", "")

            val location = if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty())
                LatLng(
                    latitude.toDouble(),
                    longitude.toDouble()
                )
            else null
            location?.let {
                checkUserLocationActivity.onBoardingViewModel
                    .loadAddress(it, null)
            }
            // This event is logged whether or not a location was found.
            checkUserLocationActivity.analytics.logEvent(
                "confirm_location_current",
                "current"
            )
        }
    }

    private fun onRateUsYesClick(v: View, rateUsBottomSheet: RateUsBottomSheet) {
        val prompt: app.base.BaseActivity = ApplicationContext.activityContext as BaseActivity
        // Create ReviewManager instance
        val manager = ReviewManagerFactory.create(prompt.getApplicationContext() ?: prompt)

        // Request review flow
        val request = manager.requestReviewFlow()
        // When the review-flow request task completes, ReviewCompleteListener handles it with the
        // same manager and activity.
        request.addOnCompleteListener(
            ReviewCompleteListener(manager, prompt)
        )
        // The event is tracked and the sheet is dismissed right away, without waiting for the
        // review request to finish.
        EventTracker.trackEventWithData("rate_us", "yes", false)
        rateUsBottomSheet.dismiss()
    }

    companion object {
        /**
         * onClick compares actionCode against these values, and any value other than these two
         * selects the rate-us handler.
         */
        const val TOP_BAR_ACTION_CODE = 0
        const val CHECK_CURRENT_LOCATION_CODE = 1
    }
}
