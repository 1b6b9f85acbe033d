/*
 * Forwards a posted comment to a view. When invoked on a view that implements FeedActionListener,
 * it calls onCommentPosted with the three stored strings, a fixed true flag and the stored
 * argument. Any other view is ignored.
 */
package com.android.zero.feed.presentation.fragment

import android.view.View
import app.feed.ui2.FeedActionListener
import com.android.zero.feed.domain.data.AddCommentArgument

class AddCommentViewUpdater(
    private val firstValue: String,
    private val secondValue: String,
    private val thirdValue: String,
    private val argument: AddCommentArgument
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (view is FeedActionListener) {
            view.onCommentPosted(
                firstValue,
                secondValue,
                true,
                thirdValue,
                argument
            )
        }
    }
}
