/*
 * Hosts search results as scrollable tabs in a ViewPager, with tab titles linked to pages through
 * TabLayoutMediator. The tab list is a single ArrayList shared with TabFragmentAdapter. When the
 * view model's response holds tabs, the observer replaces that list's contents and notifies the
 * adapter. search sends a query and a coordinate string to the view model, and the response comes
 * back through that observer.
 */
package com.android.zero.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.zero.R
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.ui.base.BaseFragment
import app.ui.binding.TabPagerBaseBinding

@StabilityInferred(parameters = 0)
class SearchItemListingFragment : BaseFragment() {
    private lateinit var binding: TabPagerBaseBinding
    private lateinit var mViewModel: SearchItemListingViewModel

    /**
     * It is mutated in place and never reassigned, since the adapter and the mediator's title
     * lambda both read this same instance.
     */
    private val list = ArrayList<Tab>()
    private lateinit var tabFragmentAdapter: TabFragmentAdapter

    private fun initUI() {
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.tabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(requireContext(), R.color.purple_500))
        tabFragmentAdapter = TabFragmentAdapter(this, list)
        binding.viewPager.adapter = tabFragmentAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = list[position].name
        }.attach()

    }

    private fun initialiseObserver() {
        mViewModel.response.observe(viewLifecycleOwner, Observer {
            Log.d("TAG", "onChanged: ${it}")
            // A null response, or one with no tabs, leaves the current tabs unchanged.
            it?.let { searchModel ->
                searchModel.data?.tabs?.let { tabs ->
                    list.clear()
                    list.addAll(tabs)
                    tabFragmentAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun initialiseViewModel() {
        mViewModel = ViewModelProviders.of(this).get(SearchItemListingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_item_listing,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUI must run before the observer is registered, because the observer calls
        // notifyDataSetChanged on the adapter that initUI creates.
        initUI()
        initialiseViewModel()
        initialiseObserver()

    }

    override fun getFragmentName(): String {
        return "SearchItemListingFragment"
    }

    companion object {
        fun getInstance(): SearchItemListingFragment {
            return SearchItemListingFragment()
        }
    }

    /**
     * This must only be called after onViewCreated; before that, the lateinit mViewModel is unset
     * and access throws. When location data or its coordinates are null, both parts default to 0
     * and the string sent is "0,0".
     */
    fun search(searchWord: String) {
        mViewModel.getSearch(searchWord, "${CurrentLocationStore.currentLocationData?.coordinates?.get(0) ?: 0},${CurrentLocationStore.currentLocationData?.coordinates?.get(1) ?: 0}")
    }

}
