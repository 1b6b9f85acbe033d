/*
 * Passes the request to the repo's MainRemoteSource to update the device token.
 */
package app.feed.data

import com.android.zero.onboard.models.OnBoardGuestRequest

suspend fun updateDeviceTokenCoroutine(repo: MainDataRepo, request: OnBoardGuestRequest) =
        repo.remoteSource.updateDeviceToken(request)
