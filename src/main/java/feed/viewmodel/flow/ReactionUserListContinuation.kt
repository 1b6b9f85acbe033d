/*
 * Fetches a post's seen info and posts it to likeUsers, which works from any thread.
 */
package feed.viewmodel.flow

import app.net.gzip.BaseRemoteDataSource
import com.android.zero.feed.presentation.viewmodel.ReactionInfoViewModel

class ReactionUserListContinuation(
    private val viewModel: ReactionInfoViewModel,
    private val postId: String
) {
    suspend fun invokeSuspend() {
        try {
            viewModel.likeUsers.postValue(
                BaseRemoteDataSource
                    .getPostSeenInfo(postId)
            )
        } catch (e: Exception) {
            // Failures are only printed, so likeUsers keeps its previous value.
            System.out.print(e.localizedMessage)
        }
    }
}
