/*
 * Sends the typed comment for the box's post. It first checks a stored login flag. A logged-in
 * user gets the keyboard hidden, a progress state, and a PostCommentRequest that carries the text,
 * post, parent id and current location. The request goes to the view model, and
 * CommentPostedCallback finishes the flow. A logged-out user is shown the login bottom sheet
 * instead.
 */
package app.comment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import app.base.BaseActivity
import app.helpers.reportException
import app.share.hideView
import app.share.makeVisible
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.models.StoryRequest
import com.android.zero.customview.views.DirectCommentBox
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.domain.data.PostCommentRequest
import com.android.zero.viewmodels.CommentType

class SendCommentAction(val commentBox: DirectCommentBox, val context: Context): () -> Unit {
    override fun invoke() {
        // Blank or whitespace-only text does nothing at all: no request is sent and no login
        // prompt appears.
        if (commentBox.binding.commentET.text.toString().trim().isNotEmpty()) {
            // The login flag is read from private shared preferences. A missing key defaults to
            // false, which is treated as logged out.
            val isUserLogin = context.getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE
            ).getBoolean("PREF_IS_USER_LOGIN", false)
            if(isUserLogin) {
                // The cast needs the box's context to be a BaseActivity; any other context throws
                // here.
                val imm =
                    (commentBox.context as BaseActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(commentBox.windowToken, 0)
                }
                // The progress bar shows and both send and gallery hide until
                // CommentPostedCallback reports the result back to the box.
                commentBox.binding.progressBar.makeVisible()
                commentBox.binding.sendButton.hideView()
                commentBox.binding.gallery.hideView()
                val currentLocationData = CurrentLocationStore.currentLocationData
                val latLong = currentLocationData?.latLong
                val currentLocationData2 = CurrentLocationStore.currentLocationData
                val displayLocation = currentLocationData2?.displayLocation
                // Needs postId; a missing stored location or coordinates is sent as null.
                val requestObject =  PostCommentRequest(
                    commentBox.binding.commentET.text.toString(),
                    commentBox.postId!!,
                    null,
                    StoryRequest.Loc(
                        displayLocation,
                        if (latLong != null) mutableListOf(
                            latLong.latitude,
                            latLong.longitude
                        ) else null
                    ),
                    null,
                    commentBox.parentId,
                    CommentType.NORMAL.toString()
                )
                // The call is skipped silently when the box has no view model, and then the
                // progress state set above stays in place.
                commentBox.viewModel?.updateComment(
                    commentBox.postId!!, false, requestObject,
                    CommentPostedCallback(commentBox)
                )
            } else {
                try {
                    // The sheet is posted to the main looper 100 ms later, and only while the
                    // current activity is neither finishing nor destroyed. Exceptions, such as the
                    // activity cast failing, are reported instead of thrown.
                    val mainLooper = Looper.getMainLooper()
                    val activity = ApplicationContext.activityContext as BaseActivity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        Handler(mainLooper).postDelayed(
                            { activity.showLoginBottomSheet(null, context) }, 100
                        )
                    }
                } catch (ex: Exception) {
                    ex.reportException()
                }
            }
        }
    }
}
