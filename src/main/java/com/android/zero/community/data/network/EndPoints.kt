/*
 * Keeps group endpoint path templates and builds the group info path from an id.
 */
package com.android.zero.community.data.network

const val GET_GROUP_INFO = "/v1/groups/{groupId}/info"
const val GET_MEMBERS = "/v1/groups/{groupId}/members"

fun getGroupInfoUrl(groupId: String?): String? =
    groupId?.takeIf { it.isNotEmpty() }?.let {
        GET_GROUP_INFO.replace("{groupId}", it)
    }
