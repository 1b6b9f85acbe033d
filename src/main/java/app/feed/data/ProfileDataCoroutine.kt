/*
 * Loads a profile by id through ProfileRemoteSource, passing the login state and token.
 */
package app.feed.data

suspend fun profileDataCoroutine(repo: ProfileDataRepo, id: String, loggedInStatus: Boolean, jwtToken: String?) =
        repo.remoteSource.getProfile(id, loggedInStatus, jwtToken)
