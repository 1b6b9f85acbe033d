/*
 * Linear layout manager that always reports it cannot scroll vertically; horizontal scrolling
 * behaves as in LinearLayoutManager.
 */
package com.android.zero.feed.presentation.recycleview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NestedCommentLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout){

    override fun canScrollVertically(): Boolean {
        return false
    }
}
