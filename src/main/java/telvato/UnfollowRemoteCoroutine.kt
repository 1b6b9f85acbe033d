/*
 * Sends an unfollow request for followId and passes its result on, reporting any exception as
 * false without logging it.
 */
package telvato

import app.net.gzip.BaseRemoteDataSource

suspend fun unfollowRemoteCoroutine(
    followId: String,
    callback: (isSuccess: Boolean) -> Unit
) {
    try {
        val success = BaseRemoteDataSource.follow(false, followId)
        callback(success)
    } catch (e:Exception){
        callback(false)
    }
}
