/*
 * Sends a follow request for followId and passes its result to the callback, or logs any thrown
 * exception and passes false.
 */
package telvato

import android.util.Log
import app.net.gzip.BaseRemoteDataSource

suspend fun followRemoteCoroutine(
    followId: String,
    callback: (isSuccess: Boolean) -> Unit
) {
    try {
        val success = BaseRemoteDataSource.follow(true, followId)
        callback(success)
    } catch (e:Exception){
        Log.d("Follow",e.toString())
        callback(false)
    }
}
