/*
 * Observes a notification count and updates the profile card's badge. A positive count shows the
 * notification layout and the badge with the number; zero or less hides the badge.
 */
package app.feed.actions

import android.widget.TextView
import androidx.lifecycle.Observer
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R
import com.android.zero.R.id as ViewIds

class BadgeCountObserver(private val notificationFragment: ProfileCardView): Observer<Int> {
    override fun onChanged(value: Int) {
        val notificationCount = (value as Number).toInt()
        if (notificationCount > 0) {
            notificationFragment.binding.notificationLayout.makeVisible()
            notificationFragment.binding.notificationBadgeCount.makeVisible()
            val badgeItem: TextView? = notificationFragment.binding.notificationBadgeCount.findViewById(
                ViewIds.shuruWhatsapp)
            // Counts above 99 show a fixed string resource instead of the number. For example, 150
            // shows that resource, while 42 shows "42".
            if (notificationCount > 99)
                notificationFragment.binding.notificationBadgeCount.text = notificationFragment.context.getString(R.string._99)
            else
                notificationFragment.binding.notificationBadgeCount.text = notificationCount.toString()

        } else {
            notificationFragment.binding.notificationBadgeCount.hideView()
        }
    }
}
