/*
 * Observer that shows or hides the poll editor of a PostFragmentV2 as the observed boolean
 * changes. On true it slides the poll layout in, turns the ideas toggle on, hides creation ideas
 * and rebuilds one option row per mediaLimit, filled from any saved poll. It also disables the
 * poll button. On false it slides the layout out and re-enables that button. Each row gets its own
 * removal listener that holds the fragment and that row.
 */
package app.creation

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.share.CommonUtils
import app.share.hideView
import app.share.hideWithSlideStart
import app.share.showWithSlideStart
import com.android.zero.R
import com.android.zero.creation.ui.PostFragmentV2

class PollStateObserver(private val postFragment: PostFragmentV2) : Observer<Boolean> {
    override fun onChanged(isPoll: Boolean) {
        if (isPoll) {
            showWithSlideStart(postFragment.binding.pollLayout, postFragment.binding.scrollView)
            postFragment.binding.ideasToggle.isChecked = true
            postFragment.binding.creationIdeasRL.hideView()
            // Runs 100 ms later on the main thread; the scroll view and its bottom are read when
            // the delay fires, not now.
            Handler(Looper.getMainLooper()).postDelayed({
                postFragment.binding.scrollView.smoothScrollTo(0, postFragment.binding.scrollView.bottom)
            }, 100)

            postFragment.viewModel.poll?.let {
                postFragment.binding.pollQuestion.setText(it.question)
            }
            postFragment.binding.pollOptionsLayout.removeAllViews() // Clear existing options before adding
            val inflater = LayoutInflater.from(postFragment.context)
            // mediaLimit sets the row count: a limit of 3 builds rows hinted 1, 2 and 3, and a
            // limit of 0 or less builds none.
            for (i in 1..postFragment.viewModel.mediaLimit) {
                val optionView = inflater.inflate(
                    R.layout.poll_option_item, postFragment.binding.pollOptionsLayout, false
                ) as LinearLayout
                val editText = optionView.findViewById<TextView>(R.id.optionET)
                editText.hint = postFragment.context?.getString(R.string.option_choice, i)
                postFragment.viewModel.poll?.let {
                    // Row i takes saved option i - 1 when it exists. Rows past the saved list, or
                    // rows under a null options list, keep only their hint.
                    val option = it.options?.getOrNull(i - 1)
                    if (option != null) {
                        editText.text = option
                    }
                }
                // Appends each row so that options keep their order.
                postFragment.binding.pollOptionsLayout.addView(optionView)

                val closeButton = optionView.findViewById<TextView>(R.id.cross_button)
                closeButton.setOnClickListener(PollOptionRemoveListener(postFragment, optionView))
            }
            // Once the row count reaches maxOptionCount, the add button is dimmed and made
            // unclickable; this observer never restores it.
            if (postFragment.viewModel.mediaLimit >= postFragment.viewModel.maxOptionCount) {
                postFragment.binding.addPollButton.alpha = 0.6f
                postFragment.binding.addPollButton.isClickable = false
            }
            // The keyboard opens on the question only for a new poll. requireContext throws if the
            // fragment is not attached.
            if (postFragment.viewModel.poll == null) {
                postFragment.requireContext().let { CommonUtils.showKeyboard(postFragment.binding.pollQuestion, it) }
            }
            postFragment.binding.pollButton.isClickable = false
            postFragment.binding.pollButton.alpha = 0.6f
        } else {
            hideWithSlideStart(postFragment.binding.pollLayout, postFragment.binding.scrollView)
            postFragment.binding.pollButton.isClickable = true
            postFragment.binding.pollButton.alpha = 1f
        }
    }
}
