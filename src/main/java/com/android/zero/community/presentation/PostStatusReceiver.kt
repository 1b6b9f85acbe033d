package com.android.zero.community.presentation

import app.share.Logger
import com.android.zero.community.presentation.group_screen.GroupEvent
import com.android.zero.community.presentation.group_screen.GroupSharedViewModel
import com.android.zero.models.StoryData
import com.android.zero.viewmodels.CommonViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Follows the post upload status (CommonViewModel.postUploadingStatus, posted by UploadService)
 * while the activity lives: once a post is up, the group screen reloads the user's groups, whose
 * post counts and last activity it changes.
 */
fun setUpPostStatusBroadCastReceiver(activity: CommunityActivity) {
    CommonViewModel.postUploadingStatus.observe(activity) { status ->
        Logger.log(CommunityActivity::class.java.simpleName, "postUploadingStatus: $status")
        if (status is StoryData.Success) {
            activity.getViewModel<GroupSharedViewModel>().onEvent(GroupEvent.Refresh)
        }
    }
}
