/*
 * A vertical list of feed filter categories that loads its data from Resource states and passes
 * selections on to an outer listener. A successful load stores the data, refills the FilterAdapter
 * on a later frame and reports onFilterToggled(true); an error shows a toast and reports false. A
 * selected item without a tapAction is re-filtered through the view model, and the result goes
 * back into handleResource. A touch listener stops the shared tabs timing on finger down and
 * restarts it on finger up.
 */
package com.android.zero.feed.presentation.views

import app.share.CommonUtils
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.common.Resource
import com.android.zero.feed.data.models.CategoryFilters
import com.android.zero.feed.data.models.FilterItem
import com.android.zero.feed.presentation.viewmodel.FilterCategoriesViewModel
import com.android.zero.viewmodels.CommonViewModel
import app.ui.binding.RecyclerBinding
import feed.widget.FilterAdapter
import app.helpers.showShortToast
import app.feed.listeners.FilterSelectionListener
import app.share.Logger

@StabilityInferred(parameters = 0)
class FilterCategoriesView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet
        ) : RecyclerView(context, attrs), FilterSelectionListener {

            /**
             * NewInstanceFactory builds a fresh view model that belongs to no ViewModelStore, so
             * it lives only as long as this view and is not kept across recreation.
             */
            val viewModel: FilterCategoriesViewModel =
                ViewModelProvider.NewInstanceFactory().create(FilterCategoriesViewModel::class.java)

            // The layout's root is this RecyclerView itself
            private val binding: RecyclerBinding
                get() = RecyclerBinding.bind(this)
            /**
             * The outer listener that receives the toggled and selected events this view forwards.
             */
            var listener: FilterSelectionListener? = null
            /**
             * The most recent successful data, which is passed back to applyFilter as the base for
             * the next filter.
             */
            var categoryFilters: CategoryFilters? = null

            init {
                layoutManager = LinearLayoutManager(context)
                // Every touch on the list passes through TabTimingTouchListener first.
                addOnItemTouchListener(TabTimingTouchListener())
            }

            fun handleResource(resource: Resource<CategoryFilters>) {
                // LOADING and any other status do nothing, so the list keeps showing its old items
                // during a load.
                when (resource.status) {
                    Resource.Status.LOADING -> {
                    }

                    Resource.Status.SUCCESS -> {
                        categoryFilters = resource.data
                        // If the adapter is not a FilterAdapter, the data is still stored, but the
                        // list is not refilled and the listener is not notified.
                        val filterAdapter = binding.tabs.adapter as? FilterAdapter
                        if (filterAdapter != null) {
                            // Runs on a later frame, so the listener below is notified before the
                            // items change.
                            post {
                                val data = resource.data as CategoryFilters
                                filterAdapter.items = data.data
                                filterAdapter.notifyDataSetChanged()
                            }
                            CommonUtils.logDebug("TabsCategories", "1")
                            // Runs in the same call, before the posted refill, so the listener
                            // learns of success while the old items are still shown.
                            if (listener != null) {
                                listener!!.onFilterToggled(true)
                            }
                        }
                    }

                    Resource.Status.ERROR -> {
                        // Errors leave categoryFilters and the list unchanged.
                        context.showShortToast("Loading failed")
                        if (listener != null) {
                            listener!!.onFilterToggled(false)
                        }

                    }

                    else -> {}
                }
            }

            /**
             * True when there is no FilterAdapter or no first item, and otherwise follows the
             * first item's selected flag. Example: the first item has selected = false, so the
             * result is false.
             */
            val isItemSelected: Boolean
                get() {
                    val data = (binding.tabs.adapter as? FilterAdapter)?.firstItem
                    return data == null || data.selected
                }


            override fun onFilterSelected(filterItem: FilterItem, openInExternal: Boolean) {
                CommonUtils.logDebug(
                    "TabsCategories",
                    " TapAction " + filterItem.tapAction + ", " + filterItem
                )
                // Only items without a tapAction are re-filtered; the result of applyFilter goes
                // straight back into handleResource. Items with a tapAction are just forwarded.
                if (filterItem.tapAction == null) {
                    handleResource(viewModel.applyFilter(filterItem, categoryFilters))
                }
                // The outer listener is always told about the selection, whether or not a
                // re-filter happened.
                listener?.onFilterSelected(filterItem, openInExternal)
            }

            override fun onFilterToggled(enabled: Boolean) {

            }

            /**
             * Shows the tabs, then re-selects the first item. selectionTab is passed on as
             * openInExternal.
             */
            fun resetUI(selectionTab: Boolean) {
                CommonViewModel.showTabs(true)
                CommonUtils.logDebug("TabsCategories", "resetUI")
                // Reads the list's own adapter, whereas isItemSelected and handleResource go
                // through binding.tabs.
                val data = (adapter as? FilterAdapter)?.firstItem
                data?.let {
                    CommonUtils.logDebug("TabsCategories", "resetUI inside: $it ")
                    if (data.tapAction == null) {
                        // Only the first item without a tapAction becomes the global feed filter.
                        // onFilterSelected below still runs for it either way.
                        CommonViewModel.feedFilterItem = data
                    }
                    onFilterSelected(data, selectionTab)
                }
            }

            class TabTimingTouchListener : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> CommonViewModel.stopTabsTiming()
                        MotionEvent.ACTION_UP -> CommonViewModel.startTabsTiming()
                    }
                    // Returning false means the listener never takes over the gesture, so taps and
                    // scrolls still reach the list's items.
                    return false
                }
            }
        }
