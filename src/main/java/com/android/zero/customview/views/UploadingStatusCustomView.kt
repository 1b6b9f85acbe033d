/*
 * Shows a post upload's status and lets the user act on it. Init inflates the layout and bindViews
 * resolves every child view into a binding, then wires the click handlers. Callers push each new
 * upload state through bindProgressViewData, which stores it in storyData and switches which
 * widgets are visible. The promote and view-post clicks read that stored state, so they do nothing
 * until a Success state has been bound. The hide click resets the shared upload status to Idle,
 * retry sends an intent to UploadService, and cancel and delete both open a confirmation dialog.
 */
package com.android.zero.customview.views

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import animation.slideDownAndHide
import com.android.zero.R
import com.android.zero.models.StoryData
import com.android.zero.upload.UploadService
import com.android.zero.viewmodels.CommonViewModel
import app.ui.binding.UploadingStatusBinding
import app.permission.DeepLinkHandler
import app.comment.CancelUploadClickListener
import app.comment.DismissClickListener
import app.links.underline
import app.share.setOnDebouncedClickListener

/**
 * The only constructor takes a non-null AttributeSet, so the view needs layout attributes to be
 * built; the binding is created once, in init.
 */
class UploadingStatusCustomView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    @JvmField
    val tag = UploadingStatusCustomView::class.java.simpleName
    /**
     * Assigned once in init from bindViews and holds every child view that bindProgressViewData
     * and the click handlers use.
     */
    val binding: UploadingStatusBinding
    /**
     * Last state given to bindProgressViewData; it stays null until the first call, and while it
     * is null the promote and view-post clicks do nothing.
     */
    var storyData: StoryData? = null

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // this LinearLayout's child and is the view that bindViews searches.
        val view =
            LayoutInflater.from(context).inflate(R.layout.uploading_status_ui, this, false)
        addView(view)
        binding = bindViews(view)
    }

    /**
     * Looks up fifteen child views in a fixed order and stops at the first one that is missing,
     * throwing a NullPointerException that names its resource ID. If all are found, it builds the
     * binding, casting the layout root to ConstraintLayout, and sets this view's layout params and
     * click handlers as side effects.
     */
    private fun bindViews(view: View): UploadingStatusBinding {
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.cancelIcon
        val textView = ViewBindings.findChildViewById<TextView>(view, id)
        // Each level sets id before its lookup, so on failure id names the first missing view; for
        // example, if deleteIcon is absent, control falls out of the nesting with id equal to
        // R.id.deleteIcon.
        return if (textView != null) {
            id = R.id.deleteIcon
            val textView2 = ViewBindings.findChildViewById<TextView>(view, id)
            if (textView2 != null) {
                id = R.id.dummyView
                val findViewById = ViewBindings.findChildViewById<View>(view, id)
                if (findViewById != null) {
                    id = R.id.error_icon
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (imageView != null) {
                        id = R.id.failedActionLL
                        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (linearLayout != null) {
                            id = R.id.hideIcon
                            val imageView2 = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (imageView2 != null) {
                                id = R.id.progress_bar
                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                if (progressBar != null) {
                                    id = R.id.progressPercent
                                    val textView3 = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (textView3 != null) {
                                        id = R.id.promote
                                        val textView4 = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (textView4 != null) {
                                            id = R.id.retryIcon
                                            val textView5 = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (textView5 != null) {
                                                id = R.id.status_done
                                                val imageView3 = ViewBindings.findChildViewById<ImageView>(view, id)
                                                if (imageView3 != null) {
                                                    id = R.id.status_message
                                                    val textView6 = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (textView6 != null) {
                                                        id = R.id.successActionLL
                                                        val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                        if (linearLayout2 != null) {
                                                            id = R.id.successIcon
                                                            val imageView4 = ViewBindings.findChildViewById<ImageView>(view, id)
                                                            if (imageView4 != null) {
                                                                id = R.id.viewPost
                                                                val textView7 = ViewBindings.findChildViewById<TextView>(view, id)
                                                                if (textView7 != null) {
                                                                    // The arguments follow the lookup order, after the
                                                                    // root, and must match the order of the binding
                                                                    // constructor's parameters.
                                                                    val uploadingStatusBinding = UploadingStatusBinding(
                                                                        view as ConstraintLayout,
                                                                        textView,
                                                                        textView2,
                                                                        findViewById,
                                                                        imageView,
                                                                        linearLayout,
                                                                        imageView2,
                                                                        progressBar,
                                                                        textView3,
                                                                        textView4,
                                                                        textView5,
                                                                        imageView3,
                                                                        textView6,
                                                                        linearLayout2,
                                                                        imageView4,
                                                                        textView7
                                                                    )
                                                                    // Sets the layout params of this custom view, not of
                                                                    // the inflated child: full width and wrap-content
                                                                    // height, as LinearLayout.LayoutParams.
                                                                    layoutParams =
                                                                        LayoutParams(
                                                                            LayoutParams.MATCH_PARENT,
                                                                            LayoutParams.WRAP_CONTENT
                                                                        )
                                                                    // Hide icon: slides the banner down and hides it,
                                                                    // then sets the shared upload status in
                                                                    // CommonViewModel to Idle(null).
                                                                    imageView2.setOnDebouncedClickListener() {
                                                                        this@UploadingStatusCustomView.slideDownAndHide(context,
                                                                            true
                                                                        )
                                                                        CommonViewModel.updatePostUploadingStatus(
                                                                            StoryData.Idle(null)
                                                                        )
                                                                    }
                                                                    // Retry icon: starts UploadService with the action
                                                                    // string "RETRY_ACTION". Nothing here changes this
                                                                    // view, so any new state has to come back through
                                                                    // bindProgressViewData.
                                                                    textView5.setOnDebouncedClickListener() {
                                                                        val intent =
                                                                            Intent(
                                                                                context,
                                                                                UploadService::class.java
                                                                            )
                                                                        intent.action = "RETRY_ACTION"
                                                                        context?.startService(intent)
                                                                    }
                                                                    // Delete icon; the cancel icon below opens the same
                                                                    // confirmation dialog.
                                                                    textView2.setOnDebouncedClickListener() {
                                                                        showDeleteDialog(
                                                                            this@UploadingStatusCustomView
                                                                        )
                                                                    }
                                                                    // Promote: acts only when the stored state is
                                                                    // Success and its post id is non-null; for id 42 it
                                                                    // opens "/boost-post?postId=42&isFromPost=true".
                                                                    textView4.setOnDebouncedClickListener() {
                                                                        val data =
                                                                            storyData
                                                                        if (data is StoryData.Success) {
                                                                            val postId =
                                                                                data.mediaPostWidgetDataConfig.id
                                                                            postId?.let {
                                                                                DeepLinkHandler.handleDeepLink(
                                                                                    "/boost-post?postId=${it}&isFromPost=true"
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                    // View post: has the same Success and non-null id
                                                                    // guard; for id 42 it opens "/post/42".
                                                                    textView7.setOnDebouncedClickListener() {
                                                                        val data =
                                                                            storyData
                                                                        if (data is StoryData.Success) {
                                                                            val postId =
                                                                                data.mediaPostWidgetDataConfig.id
                                                                            postId?.let {
                                                                                DeepLinkHandler.handleDeepLink(
                                                                                    "/post/$it"
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                    textView.setOnDebouncedClickListener() {
                                                                        showDeleteDialog(
                                                                            this@UploadingStatusCustomView
                                                                        )
                                                                    }
                                                                    textView7.underline()
                                                                    return uploadingStatusBinding
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup after the first one fails; getResourceName turns the numeric
            // id into its full "package:type/entry" name for the message.
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            // Only the first lookup, cancelIcon, failed here, so id still holds R.id.cancelIcon.
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }

    /**
     * Shows an upload state: the progress and cancel while uploading or processing, the post
     * actions on success, retry and delete on failure. The state is kept for the promote and
     * view-post clicks.
     */
    fun bindProgressViewData(data: StoryData?) {
        storyData = data
        // Only Uploading and Processing count as in progress; a null or Idle state hides the
        // progress bar, the cancel icon, the percentage, both action rows and both status icons,
        // and clears the message.
        val inProgress = data is StoryData.Uploading || data is StoryData.Processing
        // Both in-progress states carry a progress value; every other state gives null, which
        // hides the percentage text.
        val progress = when (data) {
            is StoryData.Uploading -> data.progress
            is StoryData.Processing -> data.progress
            else -> null
        }
        binding.progressBar.visibility = if (inProgress) View.VISIBLE else View.GONE
        binding.cancelIcon.visibility = if (inProgress) View.VISIBLE else View.GONE
        binding.progressPercent.visibility = if (progress != null) View.VISIBLE else View.GONE
        // For example, progress 37 sets the bar to 37 and the text to "37%".
        progress?.let {
            binding.progressBar.progress = it
            binding.progressPercent.text = "$it%"
        }
        // The Success state shows the done icon and the post actions, and the Error state shows
        // the error icon and the retry and delete row.
        binding.statusDone.visibility = if (data is StoryData.Success) View.VISIBLE else View.GONE
        binding.successActionLL.visibility = if (data is StoryData.Success) View.VISIBLE else View.GONE
        binding.errorIcon.visibility = if (data is StoryData.Error) View.VISIBLE else View.GONE
        binding.failedActionLL.visibility = if (data is StoryData.Error) View.VISIBLE else View.GONE
        // An Error with a null msg falls back to the upload_failed string; any state not listed
        // sets the text to "".
        binding.statusMessage.text = when (data) {
            is StoryData.Uploading -> context.getString(R.string.post_uploading)
            is StoryData.Processing -> context.getString(R.string.processing)
            is StoryData.Success -> data.msg
            is StoryData.Error -> data.msg ?: context.getString(R.string.upload_failed)
            else -> ""
        }
    }

    companion object {
        /**
         * Builds the dialog with the custom view's context. The positive button gets a
         * CancelUploadClickListener holding the view and the builder, and the negative button uses
         * the shared DismissClickListener instance.
         */
        private fun showDeleteDialog(customView: UploadingStatusCustomView) {
            val builder = AlertDialog.Builder(customView.context)
            // The English literal is used only when the safe-call chain for the message string
            // yields null.
            builder.setMessage(
                builder.context?.resources?.getString(R.string.discard_dialog_message)
                    ?: "Are you sure you want to delete this post ?"
            )
            builder.setPositiveButton(
                builder.context.getString(R.string.yes_delete),
                CancelUploadClickListener(customView, builder)
            )
            builder.setNegativeButton(builder.context?.resources?.getString(R.string.no), DismissClickListener.INSTANCE)
            builder.show()
        }
    }
}
