/*
 * Shared click handler that commits a new MyCallLinkFragment over the activity's content area. The
 * stored activity context must be a BaseActivity, or the cast throws.
 */
package app.feed.actions

import android.view.View
import app.base.BaseActivity
import app.share.commitFragment
import com.android.zero.call.MyCallLinkFragment
import com.android.zero.common.ApplicationContext

object CallLinkClickListener: View.OnClickListener{
    override fun onClick(v: View?) {
        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.commitFragment(
            MyCallLinkFragment(), android.R.id.content,true,true, 0, 0, false)
    }
}
