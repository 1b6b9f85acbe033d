/*
 * Removes a reaction through BaseRemoteDataSource and reports success or failure to a Boolean
 * callback.
 */
package app.feed.usecase

import app.net.gzip.BaseRemoteDataSource
import com.android.zero.feed.domain.data.ReactionRequest
import kotlinx.coroutines.CoroutineScope

class RemoveReactionCoroutine(
    private val reactionUseCase: ReactionUseCase,
    private val request: ReactionRequest,
    private val callback: (Boolean) -> Unit
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Because run is inline, a failed removal reports false and returns from invoke.
        BaseRemoteDataSource.run {
            try {
                asyncRemoveReaction(request)
            } catch (e: Exception) {
                callback(false)
                return
            }
            // If the callback throws, it is called again with false.
            try{
                callback(true)
            }catch (e : Exception){
                callback(false)
                return
            }
        }
    }
}
