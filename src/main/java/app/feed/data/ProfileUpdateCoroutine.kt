/*
 * Sends the user update request through the repo's ProfileRemoteSource.
 */
package app.feed.data

import com.android.zero.feed.data.models.UserUpdateRequest

suspend fun profileUpdateCoroutine(repo: ProfileDataRepo, userUpdateData: UserUpdateRequest) =
        repo.remoteSource.updateProfile(userUpdateData)
