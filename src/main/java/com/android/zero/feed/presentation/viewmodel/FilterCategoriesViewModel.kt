package com.android.zero.feed.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.common.Resource
import com.android.zero.feed.data.models.CategoryFilters
import com.android.zero.feed.data.models.FilterItem
import app.feed.local.CategoryFiltersCache as FilterConfig
import app.feed.remote.CategoryFiltersApi
import app.feed.usecase.CategoryFiltersUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FilterCategoriesViewModel : ViewModel() {
  val config = FilterConfig.instance
  val repository =
    CategoryFiltersUseCase(CategoryFiltersApi(), config)

  fun getCategoryFilters(
    extraFilterName: String,
    isDataFromCache: Boolean,
    listener: (Resource<CategoryFilters>) -> Unit
  ) {
    // Collection runs in viewModelScope, so it stops when the ViewModel is cleared. The listener
    // is called on the main thread for every emitted result.
    viewModelScope.launch {
      repository.getFilters(false, extraFilterName, isDataFromCache).collectLatest { result ->
        listener(result)
      }
    }
  }

  /**
   * Marks the given item as the only selected one of the loaded filters and hands the same
   * filters back as a success, so the tabs redraw with the new selection.
   */
  fun applyFilter(filterItem: FilterItem, categoryFilters: CategoryFilters?): Resource<CategoryFilters> {
    categoryFilters?.data?.forEach { it.selected = it.filterId == filterItem.filterId }
    return Resource.success(categoryFilters)
  }
}
