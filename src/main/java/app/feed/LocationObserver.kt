package app.feed

import androidx.lifecycle.Observer
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.short_page.ShortPageFragment

class LocationObserver(val fragment: ShortPageFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Only a true value acts. Location goes to the location view when one is stored, and the feed
        // refreshes either way.
        if (value) {
            val location = CurrentLocationStore.currentLocationDataObject
            if (location != null) {
                fragment.binding.locationView.updateLocation(location)
            }
            fragment.refreshFeed()
        }
    }
}
