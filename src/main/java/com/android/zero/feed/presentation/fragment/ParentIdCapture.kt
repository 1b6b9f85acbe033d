/*
 * Copies a view's parent id into a shared Ref holder when the view implements CommentListListener,
 * so the caller can read it afterwards. Other views leave the holder unchanged.
 */
package com.android.zero.feed.presentation.fragment

import android.view.View
import app.feed.ui2.CommentListListener
import kotlin.jvm.internal.Ref

class ParentIdCapture(
    private val parentId: Ref.ObjectRef<String>
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (view is CommentListListener) {
            parentId.element = view.getParentId()
        }
    }
}
