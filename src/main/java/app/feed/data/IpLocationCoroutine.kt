/*
 * Fetches the guest's country name through the repo's MainRemoteSource.
 */
package app.feed.data

suspend fun ipLocationCoroutine(repo: MainDataRepo) = repo.remoteSource.getGuestCountryName()
