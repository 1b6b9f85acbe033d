/*
 * Sends one abuse report through BaseRemoteDataSource.reportAbuse, then shows the server's "msg"
 * field as a long toast when it is non-empty. Because it implements suspend (CoroutineScope) ->
 * Unit, it can be launched directly as a coroutine body. invoke ignores the scope and simply calls
 * run.
 */
package app.dialogs

import android.widget.Toast
import com.android.zero.common.ApplicationContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.net.gzip.BaseRemoteDataSource
import app.feed.reaction.ReactionActions
import app.share.ContentType

class ReportAbuseSubmitJob(private val feedListener: ReactionActions,
                           private val reportType: ContentType,
                           private val contentId: String,
                           private val reason: Ref.ObjectRef<String>,
                           private val parentId: String,
                           private val postId: String) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets the reason dialog's click listener hand this job to launchWhenResumed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run() {
        // The shared holder is read at run time, so a reason changed after construction is the one
        // reported.
        val json = BaseRemoteDataSource.reportAbuse(
            reportType,
            contentId,
            reason.element,
            parentId,
            postId
        )
        // If the response is null or has no "msg", this is null and nothing is shown.
        val msg = json?.get("msg")?.asString

        msg?.let {
            if (msg.isNotEmpty()) {
                // The toast uses the current application activity as its context.
                Toast.makeText(ApplicationContext.activityContext, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

}
