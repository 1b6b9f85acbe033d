/*
 * Holds paging state for a nearby-people list: a ListOrientation page, a set of string keys,
 * collected items and a view state flow.
 */
package com.android.zero.people.viewModel

import androidx.lifecycle.ViewModel
import com.android.zero.feed.domain.data.ListOrientation
import state.ViewStateFlow

class PeopleNearVeiwModel : ViewModel() {
    private var page = ListOrientation()
    private var hashset = HashSet<String>()
    private var list = ArrayList<Any>()
    private val viewStateFlow: ViewStateFlow<Any> = ViewStateFlow()
}
