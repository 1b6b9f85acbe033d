/*
 * Opens feed screens and dialogs for one activity and fragment pair. showFeedList builds a request
 * for a post id, puts it in a ListFeedFragment with 300 ms slide transitions, and adds it over the
 * activity's root content view. showAddComment opens the comment composer from the bottom. If the
 * activity is finishing or destroyed, it shows a login sheet on the current application activity
 * instead. openReportAbuseDialog builds a single-choice reason dialog. Its item, cancel, confirm
 * and show listeners all share one mutable reason holder, so the confirm path sends whatever item
 * was picked last.
 */
package app.dialogs

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.transition.Slide
import app.base.BaseActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.LoginAction
import com.android.zero.common.base.data.Request
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import app.creation.MultiActionDialogListener
import kotlin.jvm.internal.Ref
import app.feed.reaction.ReactionActions
import app.share.ContentType
import app.share.TransitionType
import app.share.openFragment
import app.ui.base.BaseFragment
import app.helpers.reportException

class FeedNavigator(val baseActivity: BaseActivity, val fragment: BaseFragment) {

    fun showFeedList(
        id: String,
        shouldLoadFragment: Boolean,
        openActivityInFullScreen: Boolean,
        navigatedFrom: String = "",
        openLatestFirst: Boolean,
        adapterPosition: Int? = null,
        levitateId: String? = null,
        isNotification: Boolean = false
    ) {
        // For id "abc" the request uri becomes "v1/post/abc".
        val request = Request(uri = "v1/post/$id")

        // The fragment slides in from the end edge and slides out toward the start edge, each over
        // 300 ms.
        val transition = Slide(Gravity.END)
        transition.duration = 300
        val listFeedFragment =
            ListFeedFragment.newInstance(
                FeedListArgument(
                    request = request
                )
            )
        listFeedFragment.enterTransition = transition
        val transition2 = Slide(Gravity.START)
        transition2.duration = 300
        listFeedFragment.exitTransition = transition2
        baseActivity.supportFragmentManager.openFragment(
            listFeedFragment,
            android.R.id.content, true,
        )
    }

    fun showAddComment(argument: AddCommentArgument) {
        // This context is captured from the original activity before the finishing check, so the
        // delayed login sheet still gets it.
        val activityContext = baseActivity.baseContext
        // While this activity is going away, no comment screen opens; the login sheet is shown on
        // whichever activity ApplicationContext currently holds.
        if (baseActivity.isFinishing || baseActivity.isDestroyed) {
            try {
                // If this cast fails, the catch below reports the exception and the method returns
                // without showing anything.
                val baseActivity = ApplicationContext.activityContext as BaseActivity
                if (baseActivity.isFinishing || baseActivity.isDestroyed) {
                    return
                }
                // The sheet is posted to the main thread 100 ms later rather than shown at once.
                Handler(Looper.getMainLooper()).postDelayed(
                    { baseActivity.showLoginBottomSheet(LoginAction.COMMENT, activityContext) }, 100
                )
            } catch (ex: Exception) {
                ex.reportException()
            }
            return
        }
        // The cast to ListFeedFragment sits outside any try, so a navigator built with another
        // fragment type throws here.
        val postFragment = PostFragmentV2.newInstance(
            fragment as ListFeedFragment,
            argument
        )
        ((ApplicationContext.activityContext as BaseActivity).supportFragmentManager).openFragment(postFragment,
            android.R.id.content, true, false, TransitionType.BOTTOM_TO_TOP, false
        )
    }

    fun openReportAbuseDialog(
        reportType: ContentType,
        contentId: String,
        feedListener: ReactionActions,
        lifecycleScope: LifecycleCoroutineScope,
        parentId: String,
        postId: String,
        onDialogDismiss: (createPostFlag: Boolean) -> Unit
    ) {

        // A user report loads the user-specific reason list; every other content type loads the
        // general list.
        val reportItems: Array<String>
        if (reportType == ContentType.user) {
            reportItems = baseActivity.resources.getStringArray(R.array.report_abuse_message_user_specific)
        } else {
            reportItems = baseActivity.resources.getStringArray(R.array.report_abuse_message)
        }

        // Shared with the listeners, which read the selected reason when the report is sent
        val reason = Ref.ObjectRef<String>()
        // The holder starts empty, so confirming with no item chosen sends "". The -1 passed below
        // means no item is preselected.
        reason.element = ""
        val dialog = AlertDialog.Builder(baseActivity)
            .setTitle(baseActivity.resources.getString(R.string.report_reason))
            .setSingleChoiceItems(reportItems, -1, OptionDialogClickListener(reason, 0))
            .setNegativeButton(
                    R.string.cancel, MultiActionDialogListener(
                onDialogDismiss, 1
            ))
            .setPositiveButton(
                R.string.okay, ReasonConfirmClickListener(reason, onDialogDismiss, lifecycleScope, feedListener, reportType, contentId, parentId, postId
            ))
            .create()

        // This is registered after create() because the listener needs the built dialog instance
        // itself.
        dialog.setOnShowListener(
            ReasonDialogShowListener(dialog, reason, onDialogDismiss, lifecycleScope, feedListener, reportType, contentId, parentId, postId)
        )

        dialog.show()
    }
}
