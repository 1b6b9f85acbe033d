package com.android.zero.community.presentation

import com.android.zero.community.presentation.group_screen.GroupSharedViewModel
import com.android.zero.community.presentation.group_screen.refreshGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The login that the community screen asked for (request 10001) made a new user: the group
 * screen reloads the groups for them. Returns once the groups are loaded.
 */
suspend fun CommunityActivity.onNewUserCreated() {
    val viewModel = getViewModel<GroupSharedViewModel>()
    withContext(Dispatchers.IO) { refreshGroup(viewModel) }
}

/**
 * The user who logged in is ready: the screen that asked for the login reloads what depends on
 * the user (the community section: the user's groups). Returns once that is loaded.
 */
suspend fun CommunityActivity.onUserReady(usageType: LoginFlowUsageType) {
    when (usageType) {
        LoginFlowUsageType.COMMUNITY_SECTION -> {
            val viewModel = getViewModel<GroupSharedViewModel>()
            withContext(Dispatchers.IO) { refreshGroup(viewModel) }
        }
    }
}
