package com.android.zero.customview.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.DirectCommentBoxLayoutBinding
import com.android.zero.R
import com.android.zero.feed.data.models.MediaPostData
import app.comment.AddCommentTask
import app.comment.CommentBoxComposable
import app.comment.CommentTextWatcher
import app.comment.SendCommentAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.feed.listeners.CommentActions
import app.share.EventTracker
import app.share.setOnDebouncedClickListener
import app.share.hideView

class DirectCommentBox(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {
    val binding: DirectCommentBoxLayoutBinding
    /**
     * viewModel, postId and parentId must be assigned before any action uses them, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CommentActions
    /**
     * A snapshot-state list, so CommentBoxComposable recomposes when suggestions change.
     */
    var suggestions = mutableStateListOf<String>()
    lateinit var postId: String
    lateinit var parentId: String
    var mediaPost: MediaPostData? = null
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val layout =
            LayoutInflater.from(context).inflate(R.layout.direct_comment_box_layout, this, false)
        addView(layout)
        binding = DirectCommentBoxLayoutBinding.bind(layout)
        // Main View Logic
        binding.sendButton.setOnDebouncedClickListener(onClick = SendCommentAction(commentBox = this, context = context))
        binding.gallery.setOnDebouncedClickListener(onClick = AddCommentTask(this))

        binding.commentET.addTextChangedListener(
            CommentTextWatcher(
                commentBox = this
            )
        )
        // The composition is disposed when the view tree's lifecycle is destroyed, not on detach,
        // so it survives a detach and reattach.
        binding.commentsSuggestion.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.commentsSuggestion.setContent {
            CommentBoxComposable(this@DirectCommentBox)
        }
    }


    /**
     * Handles the result of a comment operation.
     *
     * This function is called when a comment operation completes, indicating whether it was successful or not.
     * It logs the outcome, hides the progress bar and updates the UI based on the comment input.
     *
     * @param success True if the comment operation was successful, false otherwise.
     */
    fun onCommentResult(success: Boolean) {
        if (success) {
            EventTracker.trackEventWithData("comment_successful", "story_page", true)
            // Only a successful send clears the input. A failure keeps the draft for a retry.
            binding.commentET.setText("")
        } else {
            EventTracker.trackEventWithData("comment_failed", "story_page", false)
        }
        binding.progressBar.hideView()
        // The send button and the suggestions are mutually exclusive, based on the text left.
        // After a success the input is empty, so the suggestions show and send hides.
        binding.sendButton.visibility = if (binding.commentET.text.toString().isNotEmpty()) VISIBLE else GONE
        binding.commentsSuggestion.visibility = if (binding.commentET.text.toString().isNotEmpty()) GONE else VISIBLE

    }

    /**
     * Binds the box to a post: the actions receiver, the post id, the post source sent with each
     * comment (kept in parentId), the post itself and its suggested comments.
     */
    fun addComment(viewModel: CommentActions?, postId: String, parentId: String?, mediaPost: MediaPostData, suggestions: List<String>?) {
        viewModel?.let { this.viewModel = it }
        this.postId = postId
        parentId?.let { this.parentId = it }
        this.mediaPost = mediaPost
        this.suggestions.clear()
        suggestions?.let { this.suggestions.addAll(it) }
    }

}
