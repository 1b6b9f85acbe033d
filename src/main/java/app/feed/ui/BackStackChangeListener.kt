package app.feed.ui

import androidx.fragment.app.FragmentManager
import com.android.zero.feed.presentation.fragment.ListFeedFragment

/**
 * When the back stack changes and the feed is on top again (nothing shown over it in
 * android.R.id.content), the sheet colour is applied again and the centred card is tracked.
 */
class BackStackChangeListener(private val fragment: ListFeedFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (!fragment.isAdded || fragment.context == null) return
        val manager = fragment.activity?.supportFragmentManager ?: return
        if (manager.findFragmentById(android.R.id.content) == null) {
            fragment.updateSheetColor()
            fragment.trackCenteredCard()
        }
    }
}
