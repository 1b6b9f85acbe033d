package com.android.zero.models

/**
 * POJO for a single comment
 */
data class CommentItem(val id: String, val comment: String,val mapList: ArrayList<String>, val name: String? = null )
