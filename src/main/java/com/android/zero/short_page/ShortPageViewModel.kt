package com.android.zero.short_page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShortPageViewModel : ViewModel() {
    val visible = MutableLiveData<Boolean?>(null)

    /**
     * The value starts as null, so the first call always posts.
     */
    fun setVisible(fragmentVisible: Boolean) {
        if (visible.value == fragmentVisible) {
            return
        }
        visible.postValue(fragmentVisible)
    }

}
