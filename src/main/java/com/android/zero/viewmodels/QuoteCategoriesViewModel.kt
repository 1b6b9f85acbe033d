/*
 * Holds the quote category list, a loading flag and the selected category as read-only StateFlows
 * backed by private mutable ones, and fetches the categories once on creation. The public setters
 * are the only writers, and getCategories can be called again to reload.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.feed.data.models.dto.QuoteCategoryModel
import app.helpers.reportException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.net.gzip.ApiClient
import app.share.ApiConfig
import java.util.ArrayList

class QuoteCategoriesViewModel : ViewModel() {

    private val _loading = MutableStateFlow(true)
    val loading = _loading.asStateFlow()

    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory = _selectedCategory.asStateFlow()

    private val _categories =
        MutableStateFlow<List<QuoteCategoryModel>>(ArrayList())
    val categories = _categories.asStateFlow()

    init {
        getCategories()
    }

    fun setCategories(value: List<QuoteCategoryModel>) {
        _categories.value = value
    }

    fun setLoading(value: Boolean) {
        _loading.value = value
    }

    fun setSelectedCategory(value: String?) {
        _selectedCategory.value = value
    }

    fun getCategories() {
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
           try {
               val result =
                   ApiClient.getService(ApiConfig.apiBaseUrl).fetchQuoteCategories()
               // A non-successful response leaves the previous categories in place; a null body,
               // data or content_list replaces them with an empty list.
               if (result.isSuccessful) {
                   setCategories(
                       result.body()?.data?.content_list?.toMutableList() ?: ArrayList()
                   )
               }
               // Loading is cleared on success, on an HTTP error and, through the catch, on a
               // thrown error, so it never stays true after a fetch ends.
               setLoading(false)
           } catch (e: Throwable) {
               e.reportException()
               setLoading(false)
           }
        }

    }

}
