/*
 * Copies each emitted value into the fragment's isSearchActive flag; a non-Boolean value throws
 * ClassCastException.
 */
package app.feed.ui

import androidx.lifecycle.Observer
import com.android.zero.feed.presentation.fragment.ListFeedFragment

class FeedBooleanObserver(private val fragment: ListFeedFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        fragment.isSearchActive = value as Boolean
    }
}
