/*
 * Opens a new ComplaintFragment in the current activity's content container, replacing what is
 * there and adding a back-stack entry; the activity must be a BaseActivity.
 */
package app.feed.story

import app.base.BaseActivity
import app.feed.ui.ComplaintFragment
import app.share.openFragment
import com.android.zero.common.ApplicationContext

object OpenBottomSheetAction : (() -> Unit) {
    override fun invoke() {
        (ApplicationContext.activityContext as BaseActivity)
            .supportFragmentManager.openFragment(
                ComplaintFragment(),
                android.R.id.content,
                addToBackStack = true,
                replace = true
            )
    }
}
