/*
 * A horizontal strip of canned comment suggestions, built from the comment text of
 * CommentSuggestionViewModel.emojiList. At construction, a tap is handed to
 * CommentSuggestionClickHandler together with this view. showSuggestions swaps in an adapter that
 * passes the tapped text to a caller-supplied function. configure sets the callback, the tint and
 * the left arrow for the item being shown.
 */
package com.android.zero.feed.presentation.views

import adapters.CommentSuggestionAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.story.CommentSuggestionClickHandler
import com.android.zero.R
import com.android.zero.feed.data.models.User
import com.android.zero.viewmodels.CommentSuggestionViewModel
import app.ui.binding.RecyclerLayoutBinding
import app.feed.listeners.CommentSuggestionCallback
import app.share.hideView
import app.share.makeVisible

@StabilityInferred(parameters = 0)
class CommentsSuggestion @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
        ) : LinearLayout(context, attrs, defStyleAttr) {

            /**
             * Not used by the code in this class.
             */
            val logTag = "CommentsSuggestion"
            val binding: RecyclerLayoutBinding =
                RecyclerLayoutBinding.inflate(LayoutInflater.from(context), this)
            /**
             * Filled once in init and shared by every adapter this view creates, so all of them
             * index the same texts.
             */
            internal val suggestions = ArrayList<String>()
            var listener: CommentSuggestionCallback? = null

            init {
                // Copies only the comment strings at construction; later changes to emojiList do
                // not reach this view.
                CommentSuggestionViewModel.emojiList.forEach {
                    suggestions.add(it.comment)
                }
                binding.suggestionReplyLayout.makeVisible()
                binding.suggestionRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The default adapter sends each tap to CommentSuggestionClickHandler, which
                // receives this view as suggestionView.
                binding.suggestionRV.adapter =
                    CommentSuggestionAdapter(
                        items = suggestions,
                        onItemClick = CommentSuggestionClickHandler(
                            context = context,
                            suggestionView = this
                        )
                    )
                binding.leftArrow.setOnClickListener { }
            }

            /**
             * Shows the strip scrolled to selectedPosition; a tapped suggestion's text goes to
             * onSuggestionClick instead of being posted as a comment.
             */
            fun showSuggestions(selectedPosition: Int, onSuggestionClick: (String) -> Unit) {
                // Replaces the adapter on every call, so the previous click behaviour is dropped.
                // The adapter's position indexes suggestions; for example, position 2 sends
                // suggestions[2] to onSuggestionClick.
                binding.suggestionRV.adapter = CommentSuggestionAdapter(
                    items = suggestions,
                    onItemClick = { position -> onSuggestionClick(suggestions[position]) }
                )
                binding.suggestionRV.scrollToPosition(selectedPosition)
                this.makeVisible()
            }

            /**
             * Must be called for each item the view is bound to, because the listener and the
             * arrow visibility carry over from the previous call otherwise.
             */
            fun configure(
                user: User?,
                commentsSuggestionCallback: CommentSuggestionCallback?,
                makeVisible: Boolean = false,
                isAReply: Boolean,
                isCurrentItemReply: Boolean = false
            ) {
                listener = null
                listener = commentsSuggestionCallback
                // The gray tint is only ever set, never cleared; a view configured once with
                // makeVisible true keeps the tint even when later calls pass false.
                if (makeVisible) {
                    binding.suggestionReplyLayout.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.gray_636363
                            )
                        )
                }

                // Replies hide the left arrow, and all other items show it.
                if (isCurrentItemReply) {
                    binding.leftArrow.hideView()
                } else {
                    binding.leftArrow.makeVisible()
                }
            }
        }
