/*
 * Runs block or unblock against the remote data source on the caller's coroutine, then switches to
 * the main dispatcher to report the result. On success it calls onResult(true) and shows the
 * server message if there is one. On a null or failed response it calls onResult(false) and shows
 * a generic error toast.
 */
package app.share

import android.content.Context
import app.net.gzip.BaseRemoteDataSource
import app.helpers.showToast
import com.android.zero.R
import com.android.zero.profile.ProfileUpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun blockUserCoroutine(
    toBlock: Boolean,
    userId: String,
    scope: CoroutineScope,
    onResult: (Boolean) -> Unit,
    context: Context
) {
    val response = if (!toBlock) {
        BaseRemoteDataSource.unblockUser(userId)
    } else {
        BaseRemoteDataSource.blockUser(userId)
    }

    scope.launch(Dispatchers.Main) {
        if (response != null && (response.isSuccessful)) {
            onResult(true)
            val responseInfo = response.body()
            responseInfo?.message?.let {
                context.showToast(it)
            }
            if (!toBlock) {
                // Only a successful unblock writes the user id to ProfileUpdateViewModel.userName.
                ProfileUpdateViewModel.userName.value = userId
            }
        } else {
            onResult(false)
            context.showToast(context.getString(R.string.unable_to_process_request))
        }
    }
}
