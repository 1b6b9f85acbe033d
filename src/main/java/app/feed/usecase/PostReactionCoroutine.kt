/*
 * Posts a reaction through BaseRemoteDataSource and reports success or failure to a Boolean
 * callback.
 */
package app.feed.usecase

import app.net.gzip.BaseRemoteDataSource
import com.android.zero.feed.domain.data.ReactionRequest
import com.android.zero.models.ReactionRequireData
import kotlinx.coroutines.CoroutineScope

class PostReactionCoroutine(
    private val reactionUseCase: ReactionUseCase,
    private val request: ReactionRequest,
    private val requireData: ReactionRequireData?,
    private val callback: (Boolean) -> Unit
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Because run is inline, each return exits invoke, and asyncPostReaction is called with
        // BaseRemoteDataSource as its receiver.
        BaseRemoteDataSource.run {
            try {
                asyncPostReaction(request, requireData)
            } catch (e: Exception) {
                callback(false)
                return
            }
            // If the callback throws when given true, it is called again with false.
            try{
                callback(true)
            }catch (e : Exception){
                callback(false)
                return
            }
        }
    }
}
