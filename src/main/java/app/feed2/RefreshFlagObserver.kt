/*
 * Copies each observed refresh flag into the fragment's isLoading field.
 */
package app.feed2

import androidx.lifecycle.Observer
import com.android.zero.feedv2.FeedFragment

class RefreshFlagObserver(private val fragment: FeedFragment) : Observer<Boolean> {
    override fun onChanged(refresh: Boolean) {
        fragment.isLoading = refresh
    }
}
