/*
 * Shows search results as a row of tabs over a container that holds the selected tab's
 * SearchItemFragment. A caller invokes search or loadURL, which asks the fragment-scoped
 * SearchItemListingViewModel for results at the current location. The observer then either
 * rebuilds the tabs and shows the first one, or shows an error view with retry. Both entry points
 * need onViewCreated to have run, since the binding, adapter and view model are lateinit. search
 * sets lastSearchedString and loadURL clears it, which decides whether retry and the no-results
 * banner apply.
 */
package com.android.zero.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.ui.base.BaseFragment
import com.android.zero.R
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.views.GenericErrorView
import com.android.zero.feed.domain.data.CurrentLocationStore
import app.ui.binding.ErrorListBinding
import app.share.hideView
import app.share.makeVisible

class SearchItemTabFragment : BaseFragment() {


    companion object {

        fun getInstance(): SearchItemTabFragment {
            return SearchItemTabFragment()
        }
    }

    private lateinit var binding: ErrorListBinding
    private lateinit var mViewModel: SearchItemListingViewModel
    private lateinit var tabAdapter: TabsAdapter


    /**
     * This is the same ArrayList handed to TabsAdapter, and it is cleared and refilled in place,
     * with each change followed by notifyDataSetChanged.
     */
    private var list= ArrayList<Tab>()


    override fun getFragmentName(): String {
        return "SearchItemTabFragment"
    }

    private fun initUI() {
        // Unlike loadFirstSection, a tab click replaces the container without adding a back stack
        // entry.
        tabAdapter = TabsAdapter(list, this, object : TabsAdapter.OnCategoryClicked {
            override fun OnClicked(data: Tab) {
                binding.noResults.hideView()
                childFragmentManager.beginTransaction()
                    .replace(
                        binding.flContainer.id,
                        SearchItemFragment.getInstance(
                            data.contentList as ArrayList<WidgetDataConfig>,
                            data.url,
                            data.next
                        )
                    )
                    .commit()
            }
        })
        binding.rvTabs.adapter = tabAdapter
        binding.noResults.hideView()
    }


    private fun initialiseObserver() {
        mViewModel.response.observe(viewLifecycleOwner, {
            Log.d("TAG", "onChanged: $it")
            // Each response first pops once per back stack entry, undoing earlier loadFirstSection
            // transactions so the stack does not grow with every search.
            for (i in 0 until childFragmentManager.backStackEntryCount) {
                childFragmentManager.popBackStack()
            }
            if (it?.data?.tabs != null) {
                binding.genericErrorView.hideContent(null)
                binding.flContainer.makeVisible()
                binding.noResults.hideView()
                list.clear()
                list.addAll(it.data.tabs)
                // Marks the first tab selected to match loadFirstSection, which always shows index
                // 0.
                if (list.size > 0) {
                    list.get(0).isSelected = true
                }
                loadFirstSection()
                tabAdapter.notifyDataSetChanged()
            } else {
                list.clear()
                tabAdapter.notifyDataSetChanged()
                binding.noResults.hideView()
                // Retry re-runs the search only when lastSearchedString is set, so after loadURL
                // it is null and the button does nothing.
                binding.genericErrorView.setVisible(
                    GenericErrorView.buildArguments(
                        requireContext().getString(R.string.check_internet),
                        requireContext().getString(R.string.unable_to_connect_computer),
                        requireContext().getString(R.string.try_again),
                        positiveButtonClick = {
                            lastSearchedString?.let { it1 -> search(it1) }
                        }
                    )
                )
                binding.flContainer.hideView()
            }
            // This check runs only for searches started through search() whose response has a data
            // block. For example, if tabs are present but the first has an empty contentList and a
            // blank next, the banner shows and no_search is logged.
            if (!lastSearchedString.isNullOrBlank() && it?.data != null) {
                // The first tab has content or a next page, so there are results to show
                if (!it?.data?.tabs.isNullOrEmpty() &&
                    (!it?.data?.tabs?.get(0)?.contentList.isNullOrEmpty() ||
                            !it?.data?.tabs?.get(0)?.next.isNullOrBlank())
                ) {
                } else {
                    binding.noResults.makeVisible()
                    eventTracker.logEvent("no_search", lastSearchedString)

                }

            }
        })
    }

    private fun initialiseViewModel() {
        // The view model is scoped to this fragment, so it and its last response outlive view
        // recreation and are delivered again to the new observer.
        mViewModel = ViewModelProviders.of(this).get(SearchItemListingViewModel::class.java)

    }

    private fun loadFirstSection() {
        if (list.size > 0) {
            childFragmentManager.beginTransaction()
                .replace(
                    binding.flContainer.id,
                    SearchItemFragment.getInstance(
                        list.get(0).contentList,
                        list.get(0).url,
                        list.get(0).next
                    )
                )
                .addToBackStack("search-result")
                .commit()
        }
    }

    var lastSearchedString: String? = null
    /**
     * Resets the tabs and the child back stack but leaves the view model untouched, so its
     * LiveData keeps the last value, and an exception from popping is printed rather than thrown.
     */
    fun clearData() {
        list.clear()
        binding.noResults.hideView()
        tabAdapter.notifyDataSetChanged()
        try {
            for (i in 0 until childFragmentManager.backStackEntryCount) {
                childFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun loadURL(searchWord: String) {
        // Clearing the word means this request gets no retry, no no-results banner and no event.
        lastSearchedString = null
        // The location is sent as coordinates[0],coordinates[1], each defaulting to 0, so with no
        // stored location the string is "0,0".
        mViewModel.getSearch(searchWord, "${CurrentLocationStore.currentLocationData?.coordinates?.get(0) ?: 0},${CurrentLocationStore.currentLocationData?.coordinates?.get(1) ?: 0}")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_item_tab,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI and the view model must exist before the observer, which uses both and may fire
        // at once with a retained value.
        initUI()
        initialiseViewModel()
        initialiseObserver()
    }

    fun search(searchWord: String) {
        lastSearchedString = searchWord
        mViewModel.getSearch(searchWord, "${CurrentLocationStore.currentLocationData?.coordinates?.get(0) ?: 0},${CurrentLocationStore.currentLocationData?.coordinates?.get(1) ?: 0}")

    }


}
