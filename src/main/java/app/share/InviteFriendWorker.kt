package app.share

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notification.handler.GenericNotification
import com.android.zero.R
import dispatcher.NotificationDispatcher
import java.net.URLEncoder

/**
 * One-off job SyncContactFragment queues five minutes after the contact sync: posts a notification
 * asking the user to invite friends; tapping it opens the invite deep link with the invite text.
 */
class InviteFriendWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val msg = URLEncoder.encode(applicationContext.getString(R.string.invite_string), "UTF-8")
        NotificationDispatcher.dispatch(
            GenericNotification(
                mapOf(
                    "title" to applicationContext.getString(R.string.invite_friends_button),
                    "sub_title" to applicationContext.getString(R.string.invite_friend_text),
                    "deep_link" to "myapp://invite?msg=$msg"
                )
            ),
            applicationContext
        )
        return Result.success()
    }
}
