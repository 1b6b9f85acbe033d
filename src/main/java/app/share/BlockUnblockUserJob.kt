package app.share

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The block/unblock confirmation's job: BlockUserClickListener launches it once the dialog is
 * dismissed, and it runs blockUserCoroutine with the values the dialog was shown for.
 */
class BlockUnblockUserJob(
    private val toBlock: Boolean,
    private val userId: String,
    private val scope: CoroutineScope,
    private val onResult: (Boolean) -> Unit,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(launchScope: CoroutineScope) {
        blockUserCoroutine(toBlock, userId, scope, onResult, context)
    }
}
