/*
 * Holds no state of its own; its initializer only builds a few objects and reads viewModelScope
 * when the fragment first requests it.
 */
package com.android.zero.ui.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.feed.domain.data.ListOrientation
import holder.ValueHolder

class NotificationsViewModel : ViewModel() {
    init {
        // These objects are created but not kept.
        ListOrientation()
        HashSet<Any>()
        ArrayList<Any>()
        viewModelScope
        ValueHolder<String>()
        viewModelScope
    }
}
