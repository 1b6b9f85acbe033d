/*
 * Registers a guest device through the repository's API client.
 */
package app.onboard

import com.android.zero.onboard.models.OnBoardGuestRequest

suspend fun postRegisterUserContinuation(repo: OnBoardRepo, on: OnBoardGuestRequest) = repo.api.registerDevice(on)
