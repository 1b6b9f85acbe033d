/*
 * Dispatches one click handler by an integer kind, casting the held target to the type that kind
 * expects. Kind 0 handles the feed certificate, 1 reacts to a comment, 2 opens a badge sheet, 3
 * requests storage permission, and any other value opens a player menu. Because the casts are
 * unchecked, a target that does not match its kind throws ClassCastException only when the view is
 * clicked.
 */
package app.feed.ui

import android.content.Context
import android.view.View
import app.feed.actions.CommentWidgetView
import app.helpers.showToast
import app.profile.EditProfileFragment
import app.profile.PermissionResultCallback
import app.share.requestStoragePermissionFromFragment
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.feed.presentation.views.StoryInfoView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController

class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as ListFeedFragment
                // The certificate flag is cleared before the streak check, so it is reset even
                // when the toast path runs; postValue applies the change later on the main thread.
                fragment.postSeenCounter?.certificateVisible?.postValue(false)
                val sharedPrefs =
                    ApplicationContext.context
                        .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                val streakCount =
                    sharedPrefs.getInt("current_streak",0)
                // A missing "current_streak" key reads as 0, which counts as having no
                // certificate.
                if (streakCount != 0) {
                    fragment.postSeenCounter?.showCertificateDialog()
                } else {
                    // If the fragment is detached, its context is null and the toast is silently
                    // skipped.
                    fragment.context?.let {
                        it.showToast("no certificate found")
                    }
                }
            }
            1 -> {
                val commentWidgetView = target as CommentWidgetView
                // Null ids or URLs are passed as empty strings.
                commentWidgetView.listener?.reactToCommentSimple(
                    commentWidgetView.config?.parentCommentId.orEmpty(),
                    commentWidgetView.config?.commentNext?.url.orEmpty()
                )
            }
            2 -> {
                // The current activity context must be a BaseActivity; the name and labels can be
                // null when the post data or its user data is missing.
                val storyInfoView = target as StoryInfoView
                (ApplicationContext.activityContext as BaseActivity).showBadgeSheet(storyInfoView.widgetConfig.mediaPostWidgetDataConfig.data?.userData?.name, storyInfoView.widgetConfig.mediaPostWidgetDataConfig.data?.userData?.getLabelsAsString())
            }
            3 -> {
                val fragment = target as EditProfileFragment
                requestStoragePermissionFromFragment(
                    fragment,
                    PermissionResultCallback(fragment)
                )
            }
            else -> {
                // This branch catches every kind other than 0 to 3, negative values included.
                val clickAction = target as DefaultPlayerUiController
                clickAction.menu.show(clickAction.menuButton)
            }
        }
    }
}
