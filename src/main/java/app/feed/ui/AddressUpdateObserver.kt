/*
 * Reacts to an address-updated flag by clearing the list feed fragment's arguments and reapplying
 * its feed parameters; a false value does nothing.
 */
package app.feed.ui

import androidx.lifecycle.Observer
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import java.util.Objects

internal class AddressUpdateObserver(private val fragment: ListFeedFragment) : Observer<Boolean> {
    override fun onChanged(addressUpdated: Boolean) {
        if (addressUpdated) {
            fragment.arguments = null
            fragment.applyFeedParams()

            if (CurrentLocationStore.currentLocationDataObject != null) {
                // The result is discarded, so this only throws NullPointerException when a
                // location object is stored and the address view is null.
                Objects.requireNonNull(fragment.binding.addressView)
            }
        }
    }
}
