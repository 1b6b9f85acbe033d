/*
 * Passes a stored pair of ints to onPageScrolled when invoked on a view that implements
 * FeedActionListener, and leaves any other view untouched.
 */
package com.android.zero.feed.presentation.fragment

import android.view.View
import app.feed.ui2.FeedActionListener

class IntPairViewUpdater(
    private val first: Int,
    private val second: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (view is FeedActionListener) {
            view.onPageScrolled(first, second)
        }
    }
}
