/*
 * Request fields for a group query; only searchText has no default value.
 */
package com.android.zero.community.data.model

data class GroupRequest(val searchText: String?, val phoneNumber: String? = null, val type: String? = null)
