/*
 * Supplies a ViewPager2 with one SearchItemFragment per Tab, built from that tab's content list,
 * url and next value, with the page count following the list size.
 */
package com.android.zero.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.zero.common.base.data.WidgetDataConfig
import app.ui.base.BaseFragment

class TabFragmentAdapter(var fragment: BaseFragment, var list: ArrayList<Tab>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment {
        return SearchItemFragment.getInstance(
            list[position].contentList as ArrayList<WidgetDataConfig>, list[position].url, list[position].next
        )
    }

}
