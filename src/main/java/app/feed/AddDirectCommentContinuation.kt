/*
 * Adds a user's comment to a short post page at once and then sends it to the server.
 * invokeSuspend builds a PostCommentRequest with the current location and a local placeholder
 * comment from the stored user profile. It then either rewrites an existing comment's text or
 * appends the placeholder and increments the page's comment count. On the main thread it plays a
 * rising text animation for suggestion comments, or rebinds the comment list otherwise. Suggestion
 * comments are posted through CommentSuggestionViewModel, and others through ApiClient on the IO
 * dispatcher; when no id comes back or the call fails, the count is decremented unless an existing
 * comment was edited.
 */
package app.feed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.feed.ShortPostView as ShortPageWidgetView
import app.helpers.reportException
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.EventTracker
import app.share.makeVisible
import app.vaccination.states.GsonHelper
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.CommentData
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.MediaPostData
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.domain.data.PostCommentRequest
import com.android.zero.feed.domain.data.PostCommentResponse
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.viewmodels.CommentSuggestionViewModel
import com.android.zero.viewmodels.CommentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** The id of the post this page shows. */
private fun getPostId(config: VerMediaPostWidgetViewConfig): String =
    config.mediaPostWidgetDataConfig.id!!

/**
 * isSuggestionComment selects the comment type sent, the animation path and the route used to post
 * the comment.
 */
class AddDirectCommentContinuation(
    private val pageView: ShortPageWidgetView,
    private val comment: String,
    private val isSuggestionComment: Boolean
) {
    /**
     * The scope is used only by CommentSuggestionViewModel.addDirectComment; the normal path
     * launches its own IO scope, so this function can return before that network call finishes.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Set when the comment replaced the text of an existing comment; the failure paths then
        // skip decrementing the count, because it was never incremented.
        val textInCommentData = Ref.BooleanRef()
        val latLng = CurrentLocationStore.currentLocationData?.latLong
        val locationName = CurrentLocationStore.currentLocationData?.displayLocation
        val params = comment
        // The page's post id must be non-null, since getPostId throws otherwise.
        val postId = getPostId(pageView.widgetConfig)
        // A missing location name or coordinates is sent as null.
        val loc: StoryRequest.Loc = StoryRequest.Loc(
            locationName,
            latLng?.let { mutableListOf<Double>(it.latitude, it.longitude) }
        )
        val data: MediaPostData? =
            pageView.widgetConfig.mediaPostWidgetDataConfig.data
        // commentType is the toString of SUGGESTIONS or NORMAL, chosen by isSuggestionComment.
        val request: PostCommentRequest = PostCommentRequest(
            text = params,
            postId = postId,
            location = loc,
            mediaItems = null,
            postSource = data?.postSource,
            commentType =if(isSuggestionComment){CommentType.SUGGESTIONS.toString()}else{CommentType.NORMAL.toString()}
        )
        CommentSuggestionViewModel.getCombineText(
            getPostId(pageView.widgetConfig), comment)
        // The current time in milliseconds serves as the placeholder comment's id.
        val uuid: String = System.currentTimeMillis().toString()
        val sharedPreferences = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)

        val user_object: String? = sharedPreferences.getString("user_object", "")
        var user: User? = null
        // A missing or empty stored user object leaves user null in the placeholder.
        if (user_object != null && user_object.isNotEmpty()) {
            user = GsonHelper.fromJson(user_object, User::class.java)
        }
        // Placeholder comment of type "comment" carrying the moments_ago string, the current user
        // and the comment text, with the remaining fields empty or zero.
        val widget: CommentWidgetDataConfig =
            CommentWidgetDataConfig(uuid,
                "comment",
                ApplicationContext.context.getString(R.string.moments_ago),
                user,
               null,  comment,
                null,null,0, 0,null,null,null)
        if (pageView.widgetConfig.mediaPostWidgetDataConfig.data?.commentData?.data != null) {
            val commentsData: MutableList<WidgetDataConfig>? =
                pageView.widgetConfig.mediaPostWidgetDataConfig.data
                    ?.commentData
                    ?.data
            // isCommentExist yields an id when a comment is already recorded for this post; that
            // comment's text is overwritten in place, and neither a new entry nor a count change
            // is made.
            val id = CommentSuggestionViewModel.isCommentExist(pageView.widgetConfig.mediaPostWidgetDataConfig.id!!)
            if(id != null){
                textInCommentData.element = true
                for (data in commentsData!!) {
                    // Assumes every entry in the list is a CommentWidgetDataConfig.
                    val item = data as CommentWidgetDataConfig
                    if (item.id.equals(id)) {
                        item.text = comment
                    }
                }
            }else{
                pageView.incrementCommentCount()
                commentsData?.add(widget)
            }
        } else {
            // With no comment list yet, a new CommentData holding only the placeholder is created;
            // if data itself is null, the assignment is skipped but the count is still
            // incremented.
            pageView.incrementCommentCount()
            pageView.widgetConfig.mediaPostWidgetDataConfig.data?.commentData =
                CommentData(
                    mutableListOf<WidgetDataConfig>(widget),
                    null, null
                )
        }
        // UI updates run on the main dispatcher in a fresh MainScope, independent of the caller's
        // scope.
        MainScope().launch{
                if (isSuggestionComment) {
                    val widgetView = pageView
                    val widgetConfig = widgetView.widgetConfig
                    // Throttles the animation: suggestions at t=0 ms and t=600 ms update the data
                    // both times but animate only once, while one at t=1000 ms animates again.
                    if ((System.currentTimeMillis() - widgetView.lastUpdateTime) >= 1000) { // Check if 1 seconds have passed
                        widgetView.binding.emojiAnimation.setText(comment)
                        widgetView.lastUpdateTime = System.currentTimeMillis()
                        widgetView.binding.emojiAnimation.makeVisible()
                        val emojiAnimationView = widgetView.findViewById<View>(R.id.emojiAnimation)
                        // The text size goes from 12 to 50 while the view moves up 800 pixels,
                        // both over 1000 ms; each size update is passed to
                        // TextSizeAnimatorListener.
                        val textSizeAnimator = ValueAnimator.ofFloat(12f, 50f)
                        textSizeAnimator.setDuration(1000)
                        textSizeAnimator.interpolator = AccelerateDecelerateInterpolator()
                        textSizeAnimator.addUpdateListener(
                            TextSizeAnimatorListener(
                                widgetView
                            )
                        )
                        val translationYAnimator =
                            ObjectAnimator.ofFloat(emojiAnimationView, "translationY", 0f, -800f)
                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(textSizeAnimator, translationYAnimator)
                        translationYAnimator.setDuration(1000)
                        // WidgetAnimationListener receives the set's lifecycle events together
                        // with the animated view, the page and its config.
                        animatorSet.addListener(
                            WidgetAnimationListener(
                                emojiAnimationView, widgetView,
                                widgetConfig
                            )
                        )
                        animatorSet.start()
                    }
                    } else {
                        // Normal comments rebind the list from the already updated config, so the
                        // placeholder or edited text is shown.
                        pageView.bindComments(pageView.widgetConfig)
                }
        }
            // Posting starts right after the UI work is queued, not after it completes.
            if (isSuggestionComment) {
                // The callback receives the server id, or null on failure; only a non-null id
                // attaches the placeholder via appendLocalComment and logs the event.
                CommentSuggestionViewModel.addDirectComment(scope, getPostId(pageView.widgetConfig), request) { id: String? ->
                        if(id != null){
                            pageView.appendLocalComment(id, widget)
                            EventTracker.trackEventWithData(
                                "comment_direct_from_suggestion",
                                pageView.widgetConfig.mediaPostWidgetDataConfig.data?.postSource, false)
                        }else{
                            if(!textInCommentData.element){
                                pageView.decrementCommentCount()
                            }
                        }
                }
            } else {
                    // Runs off the main thread in a new IO scope, so its failures are handled by
                    // the catch below and not by the caller's scope.
                    CoroutineScope(Dispatchers.IO)
                        .launch{
                            try {
                                val response: PostCommentResponse? =
                                    ApiClient.getService(ApiConfig.apiBaseUrl).addPostComment(
                                        pageView.widgetConfig.mediaPostWidgetDataConfig.id!!,
                                        request
                                    )
                                      // A null response throws here and is handled by the catch
                                      // like any other failure.
                                      val id = response!!.id
                                    // An empty id counts as a failure: the earlier count increase
                                    // is undone unless an existing comment was edited.
                                    if (id.isEmpty()) {
                                        if(!textInCommentData.element){
                                            pageView.decrementCommentCount()
                                        }
                                        return@launch
                                    }
                                        EventTracker.trackEventWithData(
                                            "comment_successful",
                                            "short_page", false
                                        )
                                        pageView.appendLocalComment(id, widget)
                            } catch (e: Exception) {
                                // Any exception undoes the count increase unless an existing
                                // comment was edited, then logs comment_failed and reports the
                                // exception.
                                if(!textInCommentData.element){
                                    pageView.decrementCommentCount()
                                }
                                EventTracker.trackEventWithData(
                                    "comment_failed", "main_page", false)
                                e.reportException()
                            }
                        }

            }
    }
}
