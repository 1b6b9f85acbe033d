package app.locationpicker

import androidx.lifecycle.Observer
import com.android.zero.common.Resource

/**
 * A non-Resource value throws ClassCastException. Status is checked only while the fragment is
 * attached.
 */
class ResourceStatusObserver(val fragment: LocationPickerFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val resources = t as Resource<*>

        if (fragment.isAdded) {
            when (resources.status) {
                Resource.Status.SUCCESS -> {
                }

                else -> {
                }
            }
        }
    }
}
