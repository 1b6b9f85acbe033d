/*
 * Sends a login request, passing its type as a separate argument.
 */
package app.onboard

import com.android.zero.onboard.models.LoginUserRequest

suspend fun loginUserContinuation(repo: OnBoardRepo,loginUserRequest:LoginUserRequest) = repo.api.login(
    loginUserRequest,loginUserRequest.type
)
