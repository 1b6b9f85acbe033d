/*
 * Fetches the app config through the repository's API client.
 */
package app.onboard

suspend fun fetchAppConfigContinuation(repo: OnBoardRepo) = repo.api.fetchConfig()
