/*
 * Turns reaction add and remove requests into coroutines launched in the reaction use case's
 * scope. Each call returns at once, and the caller learns the outcome only through the Boolean
 * callback passed into the coroutine.
 */
package app.feed.reaction

import app.feed.listeners.CameraChangeChannel
import app.feed.usecase.CommentUseCase
import app.feed.usecase.FeedUseCase
import app.feed.usecase.MapUseCase
import app.feed.usecase.PostReactionCoroutine
import app.feed.usecase.ReactionUseCase
import app.feed.usecase.RemoveReactionCoroutine
import com.android.zero.feed.domain.data.ListOrientation
import com.android.zero.feed.domain.data.ReactionRequest
import com.android.zero.models.ReactionRequireData
import kotlinx.coroutines.launch

/**
 * mapUseCase is a plain constructor parameter, not a property, so this class does not keep it.
 */
class ReactionActions(
    val dataSource: FeedUseCase,
    val localStore: CommentUseCase,
    private val repository: ReactionUseCase,
    mapUseCase: MapUseCase,
    val listOrientation: ListOrientation,
    val cameraChangeChannel: CameraChangeChannel
){
    fun sendReaction(reactionRequest: ReactionRequest,reactionData: ReactionRequireData?, successHandler:(Boolean)->Unit) {
        // The job belongs to repository.scope, so cancelling that scope also cancels pending
        // posts. Null reactionData is passed through unchanged.
        repository.scope.launch(
            block = PostReactionCoroutine(
                reactionUseCase = repository,
                request = reactionRequest,
                requireData = reactionData,
                callback = successHandler
            )
        )
    }

    fun removeReaction(reactionRequest: ReactionRequest, successHandler:(Boolean)->Unit) {
        // Removal needs only the request, with no extra reaction data.
        repository.scope.launch(
            block = RemoveReactionCoroutine(
                reactionUseCase = repository,
                request = reactionRequest,
                callback = successHandler
            )
        )
    }
}
