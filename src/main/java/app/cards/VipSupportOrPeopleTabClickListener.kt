/*
 * Routes a click either to the VIP support purchase link or to the people tab, chosen by type.
 */
package app.cards

import android.view.View
import app.base.BaseActivity
import app.permission.DeepLinkHandler
import app.share.openFragment
import com.android.zero.common.ApplicationContext
import com.android.zero.people.PeopleTabFragment

class VipSupportOrPeopleTabClickListener(val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{
                DeepLinkHandler.handleDeepLink("https://service.example/app/buy-vip-support?open_chrome=true")
            }
            else->{
                val activity = ApplicationContext.activityContext
                val fm =(activity as BaseActivity).supportFragmentManager
                fm.openFragment(PeopleTabFragment.newInstance(), android.R.id.content, true, false)
            }
        }
    }
    /**
     * Shared instances: type 0 opens the link, and any other value, such as 1, opens
     * PeopleTabFragment over android.R.id.content.
     */
    companion object{
        val vipSupportClick = VipSupportOrPeopleTabClickListener(0)
        val peopleTabClick = VipSupportOrPeopleTabClickListener(1)
    }
}
