/*
 * Sync callback for HomeActivity whose onSyncDone does nothing; the activity argument isn't
 * stored.
 */
package app.home2

import app.locationpicker.SyncContactFragment
import com.android.zero.HomeActivity

class HomeLocationCallback(activity: HomeActivity) : SyncContactFragment.SyncCallback {

    override fun onSyncDone() {
    }
}
