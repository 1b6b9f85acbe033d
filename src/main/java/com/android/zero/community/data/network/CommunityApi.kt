package com.android.zero.community.data.network

import O7.r_2

import com.android.zero.community.data.model.GroupData
import com.android.zero.community.data.model.GroupRequest
import com.android.zero.community.data.model.UserIntroResponse
import com.android.zero.community.domain.model.GroupIntroResponse
import com.android.zero.community.domain.model.WelcomeMessage
import com.android.zero.feed.data.models.FeedPage

import sa.b0_2

import ua.a
import ua.o_2
import ua.s_2
import ua.t_2
import ua.y_2
import ua.f

/**
 * Some calls return FeedPage directly, while others return their body wrapped in b0_2.
 */
interface CommunityApi {

    @f("/v1/groups")
    suspend fun getMyGroups(): FeedPage

    @f("/v1/groups/search")
    suspend fun searchGroup(
        @t_2("searchText") searchText: String,
        @t_2("ty") type: String
    ): FeedPage

    @f("/v1/groups/{groupId}")
    suspend fun getGroupDetails(
        @s_2("groupId") groupId: String,
        @t_2("invitedBy") invitedBy: String? = null
    ): b0_2<GroupData>

    /**
     * This annotation has no path, so the target comes from url. getGroupInfoUrl can build that
     * from a group id.
     */
    @f
    suspend fun getGroupIntro(@y_2 url: String): b0_2<GroupIntroResponse>

    @f("/v1/groups/search/welcome-message")
    suspend fun getWelcomeMessage(
        @t_2("ty") ty: String? = null,
        @t_2("groupId") groupId: String? = null
    ): b0_2<WelcomeMessage>

    @o_2("/v1/groups/{groupId}/leave")
    suspend fun exitGroup(@s_2("groupId") groupId: String): b0_2<r_2>

    @o_2("/v1/groups/{groupId}/join")
    suspend fun joinGroup(
        @s_2("groupId") groupId: String,
        @t_2("ty") type: String? = null,
        @t_2("locationId") locationId: String? = null
    ): b0_2<GroupData>

    @f("/v1/groups/{groupId}/suggest")
    suspend fun getGroupSuggestions(
        @s_2("groupId") groupId: String,
        @t_2("locationId") locationId: String? = null,
        @t_2("ty") type: String? = null
    ): FeedPage

    @f("/v1/groups/{groupId}/messages")
    suspend fun getGroupMessages(@s_2("groupId") groupId: String): FeedPage

    @o_2("/v1/search/unfulfilled")
    suspend fun saveSearchQuery(@a groupRequest: GroupRequest): b0_2<r_2>

    /**
     * The query key is professionId, even though the Kotlin parameter is named profession.
     */
    @f("/v1/groups/{groupId}/members/intro")
    suspend fun generateUserIntro(
        @s_2("groupId") groupId: String,
        @t_2("professionId") profession: String? = null
    ): b0_2<UserIntroResponse>
}
