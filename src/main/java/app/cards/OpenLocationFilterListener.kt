/*
 * Opens CheckUserLocationActivity when the location view is clicked, passing four true flags as
 * extras and starting it for a result from the current activity.
 */
package app.cards

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import com.android.zero.common.ApplicationContext
import com.android.zero.common.views.CompleteLocationView
import com.android.zero.onboard.ui.CheckUserLocationActivity

class OpenLocationFilterListener(private val locationView: CompleteLocationView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val extras = Bundle().apply {
            putBoolean("no_location_filter", true)
            putBoolean("request_from_outside", true)
            putBoolean("update_data_on_server", true)
            putBoolean("open_from_selected_loc", true)
        }
        // The result is delivered to that BaseActivity under request code 105, so its result
        // handling must match this code.
        val intentToOpenLocationFilterScreen = Intent(locationView.context, CheckUserLocationActivity::class.java).apply {
            putExtras(extras)
        }
        (ApplicationContext.activityContext as BaseActivity).startActivityForResult(
            intentToOpenLocationFilterScreen,
            105
        )
    }
}
