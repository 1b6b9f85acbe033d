package com.android.zero.short_page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShortPageViewModel : ViewModel() {
    val visible = MutableLiveData<Boolean?>(null)

    /**
     * The value starts as null, so the first call always sets it. Set at once (callers are on the
     * main thread), so a quick second call compares against the latest request.
     */
    fun setVisible(fragmentVisible: Boolean) {
        if (visible.value == fragmentVisible) {
            return
        }
        visible.value = fragmentVisible
    }

}
