/*
 * A single shared observer that writes a debug log line when a Resource reaches SUCCESS and
 * ignores every other status.
 */
package app.locationpicker

import android.util.Log
import androidx.lifecycle.Observer
import com.android.zero.common.Resource

object SetupLogObserver : Observer<Any?> {
    override fun onChanged(resource: Any?) {
        when ((resource as Resource<*>).status) {
            Resource.Status.SUCCESS -> {
                Log.d("CheckLocationActivity", "setObservers() called")
            }
            else -> {
            }
        }
    }
}
