/*
 * Shows a creation prompt whose tip line cycles through the bottom_creation string array. A
 * RotateTextTask, given this view, the array and its size, drives the cycle from the main-thread
 * handler every 2000 ms. animateText slides the old text up, swaps it, slides the new text in and,
 * while the view is still attached, posts the next task. Attaching restarts the cycle, and
 * detaching clears all pending posts, which stops it.
 */
package com.android.zero.customview.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BottomCreationLayoutBinding
import com.android.zero.R
import app.comment.CreatePostClickAction
import app.comment.RotateTextTask
import app.comment.ToolTip
import app.comment.WhatsAppStatusClickAction
import app.share.setOnDebouncedClickListener

class BottomCreationView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    // Data Binding
    val binding: BottomCreationLayoutBinding
    /**
     * Every rotation is posted here and cleared with removeCallbacksAndMessages(null), so anything
     * else posted on this handler would be dropped too.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // State
    @JvmField var textIndex = 0

    init {
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        val layout =
            LayoutInflater.from(context).inflate(R.layout.bottom_creation_layout, this, false)
        addView(layout)
        binding = BottomCreationLayoutBinding.bind(layout)
        // Main Logic
        val rotateArray = context.resources.getTextArray(R.array.bottom_creation)
        val size = rotateArray.size
        binding.postTips.text = rotateArray[textIndex++]
        val runnable = RotateTextTask(this, rotateArray, size)
        mainHandler.postDelayed(runnable, 2000)

        binding.root.setOnDebouncedClickListener(onClick = CreatePostClickAction)
        binding.sendButton.setOnDebouncedClickListener(onClick = WhatsAppStatusClickAction)

        // The description line is fixed at entry 0 of the same array; only postTips rotates.
        binding.creationDes.text = context.resources.getTextArray(R.array.bottom_creation)[0]
    }


    fun animateText(newText: CharSequence) {
        // Outgoing slide: a 60 px tall postTips moves from 0 to -40 px in 500 ms.
        val yAnim = ObjectAnimator.ofFloat(binding.postTips, "translationY", 0f, -binding.postTips.height.toFloat() / 1.5f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Incoming slide starts 40 px below for the same 60 px height and ends at rest.
        val yAnimNew = ObjectAnimator.ofFloat(binding.postTips, "translationY", binding.postTips.height.toFloat() / 1.5f, 0f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }

        yAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Change the text after the animation ends
                binding.postTips.text = newText

                // Set the initial position for the new text at the bottom
                binding.postTips.translationY = binding.postTips.height.toFloat()

                // Start the animation for the new text (move it to the top)
                yAnimNew.start()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        yAnimNew.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The next rotation is posted 2000 ms after the new text settles, so the loop
                // keeps running while the view is attached and until the handler's callbacks are removed.
                if (!this@BottomCreationView.isAttachedToWindow) return
                // Clearing first keeps at most one task pending, even if onAttachedToWindow posted
                // one in the meantime.
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed(resources.getTextArray(R.array.bottom_creation).let { RotateTextTask(this@BottomCreationView, it, it.size) }, 2000)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        // Only the outgoing slide starts here; the incoming one is chained from its end listener.
        yAnim.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the rotation again when the view comes back, e.g. from the back stack.
        mainHandler.removeCallbacksAndMessages(null)
        // Clearing first avoids a second pending task when the view is attached again.
        mainHandler.postDelayed(resources.getTextArray(R.array.bottom_creation).let { RotateTextTask(this, it, it.size) }, 2000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A slide that is already running still ends, but its end listener sees the view detached
        // and posts nothing.
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every BottomCreationView.
         */
        var sharedListener: ToolTip? = null
    }
}
