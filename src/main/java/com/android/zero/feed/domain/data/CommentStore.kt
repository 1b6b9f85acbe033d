/*
 * Tracks comment ids in a set, so callers can add ids, check whether an id was already seen and
 * remove a batch of ids.
 */
package com.android.zero.feed.domain.data

import java.util.HashSet

class CommentStore {
    private val commentList: HashSet<String> = HashSet<String>()

    fun addComment(id: String?) {
        // Null ids are ignored, and duplicate ids collapse into one entry.
        if (id == null) return
        commentList.add(id)
    }

    fun addComments(comments: List<String>?) {
        if (comments == null || comments.isEmpty()) return
        commentList.addAll(comments)
    }

    fun clearList(list: HashSet<String>) {
        commentList.removeAll(list)
    }

    /**
     * A null key returns false, since null ids are never stored.
     */
    fun commentExisted(key: String?): Boolean {
        return commentList.contains(key)
    }
}
