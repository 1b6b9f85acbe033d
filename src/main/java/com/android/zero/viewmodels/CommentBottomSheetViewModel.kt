/*
 * Holds a comment list as LiveData that is null until setInitialList runs, which must be on the
 * main thread, plus a nextUrl the caller sets freely.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.zero.common.base.data.WidgetDataConfig

class CommentBottomSheetViewModel : ViewModel() {

    private val _initialList = MutableLiveData<List<WidgetDataConfig>?>(null)
    val initialList: MutableLiveData<List<WidgetDataConfig>?> = _initialList

    fun setInitialList(list: List<WidgetDataConfig>) {
        _initialList.value = list
    }

    var nextUrl: String? = null

}
