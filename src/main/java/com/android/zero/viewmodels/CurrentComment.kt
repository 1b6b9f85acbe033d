/*
 * Holds the id of a comment together with its editable, possibly absent text.
 */
package com.android.zero.viewmodels

data class CurrentComment(
   val commentId: String,
   var commentText: String?
)
