/*
 * Carries the coroutine scope and reaction repository passed to the reaction coroutines.
 */
package app.feed.usecase

import app.feed.repository.ReactionRepository
import kotlinx.coroutines.CoroutineScope

class ReactionUseCase(
    val scope: CoroutineScope,
    private val reactionRepository: ReactionRepository
) {
}
