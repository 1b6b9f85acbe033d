/*
 * Shows a horizontal strip whose inflated layout holds a RecyclerView of comment suggestions that
 * scrolls sideways, with a white spacer drawn between neighbouring items.
 */
package com.android.zero.feed.presentation.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.zero.R
import app.ui.binding.CommentSuggestionViewBinding
import app.share.dpToPx
import app.share.dpToPxSystem

class CommentSuggestionView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    var listener: SuggestionListener? = null

    /**
     * Inflating into this view makes the layout's children its own, so the orientation and gravity
     * set in init apply to them.
     */
    val binding =
        CommentSuggestionViewBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        binding.commentSuggestions.layoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        // A horizontal DividerItemDecoration uses only the drawable's width, so each gap between
        // suggestions is 6 dp wide; setSize takes pixels, hence dpToPxSystem.
        binding.commentSuggestions.addItemDecoration(DividerItemDecoration(context,
            HORIZONTAL).apply {
            setDrawable(GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setSize(dpToPxSystem(6f), dpToPxSystem(1f))
                setColor(ContextCompat.getColor(context, R.color.white))
            })
        })
    }

    /**
     * Callbacks carry the chosen user or suggestion as plain text.
     */
    interface SuggestionListener {
        fun onUserSelected(user: String)
        fun onSuggestionSelected(suggestion: String)
    }

}
