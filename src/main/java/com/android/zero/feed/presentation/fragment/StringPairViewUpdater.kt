/*
 * Passes a stored pair of strings to onThumbnailReady when invoked on a view that implements
 * FeedActionListener, and ignores any other view.
 */
package com.android.zero.feed.presentation.fragment

import android.view.View
import app.feed.ui2.FeedActionListener

class StringPairViewUpdater(
    private val first: String,
    private val second: String
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (view is FeedActionListener) {
            view.onThumbnailReady(first, second)
        }
    }
}
