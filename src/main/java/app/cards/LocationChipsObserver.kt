/*
 * Observes a list of states and lays them out as clickable chips in up to three rows of a
 * CompleteLocationView, then hides its loading views. Each emission clears all rows and rebuilds
 * them, and every chip gets a StateClickListener with the view, its state and the shared
 * clickHandler.
 */
package app.cards

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.share.CommonUtils
import app.share.hideView
import com.android.zero.R
import com.android.zero.common.views.CompleteLocationView
import com.android.zero.onboard.models.StateItem
import feed.widget.OnStateChangedListener

class LocationChipsObserver(
    private val locationView: CompleteLocationView,
    private val clickHandler: OnStateChangedListener): Observer<List<StateItem>?> {
    override fun onChanged(value: List<StateItem>?) {
        val stateList = value
        val linearLayout1 = locationView.binding.llGrp1
        val linearLayout2 = locationView.binding.llGrp2
        val linearLayout3 = locationView.binding.llGrp3
        // Rows are cleared first so a new emission replaces the chips rather than adding to them.
        linearLayout1.removeAllViews()
        linearLayout2.removeAllViews()
        linearLayout3.removeAllViews()
        val isEmptyList = stateList.isNullOrEmpty()

        // Chips are spread over one to three rows depending on how many there are
        val grpCount = if (isEmptyList) 3
        else {
            val size = stateList!!.size
            if (size < 4) 1
            else if (size >= 10) 3
            else 2
        }

        stateList?.forEachIndexed { index, state ->
            val child: View =
                LayoutInflater.from(locationView.context).inflate(R.layout.location_item, null)
            val textView: TextView = child.findViewById(R.id.textView1)
            textView.text = state.name
            // Chips go round-robin by index: with 2 rows, indexes 0, 2 and 4 land in the first row
            // and 1 and 3 in the second.
            when (index % grpCount) {
                0 -> linearLayout1.addView(child)
                1 -> linearLayout2.addView(child)
                2 -> linearLayout3.addView(child)
            }
            child.setOnClickListener(
                StateClickListener(
                    locationView,
                    state,
                    clickHandler
                )
            )
            CommonUtils.logDebug("CompleteLocationView", "chips added ")
        }
        // The loading views are hidden after every emission, including an empty one.
        val progressBar = locationView.binding.progressBar
        progressBar.hideView()
        val dummyBackGround = locationView.binding.dummyBackGround
        dummyBackGround.hideView()
    }
}
