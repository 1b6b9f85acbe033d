/*
 * Paging load-state callback that mirrors refresh and append states onto a GlobalRecyclerView. It
 * shows a progress bar while refreshing, an error view on refresh failure or an empty finished
 * result, and the list otherwise. Append loading, finished source appends and append failures are
 * forwarded to the view's listener actions.
 */
package app.feed.ui2

import android.util.Log
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView

class LoadStateObserver(private val feedView: GlobalRecyclerView, private val recyclerView: RecyclerView) :
    (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        CommonUtils.logDebug(
            "ListFeedFragment",
            "Loading states = ${states.refresh} eop = ${states.append.endOfPaginationReached}"
        )
        if (states.refresh == LoadState.Loading) {
            feedView.binding.progressBar.visibility = View.VISIBLE
        } else {
            feedView.binding.progressBar.visibility = View.GONE
        }

        if (states.append == LoadState.Loading) {
            feedView.listener?.onSecondAction()
        }

        // This runs on every emission where the source append is not loading, so onThirdAction can
        // be called many times.
        if (states.source.append is LoadState.NotLoading) {
            feedView.listener?.onThirdAction()
        }

        // A refresh error shows the error and calls onFourthAction. In every other case the error
        // view is hidden.
        if (states.refresh is LoadState.Error) {
            feedView.showError()
            feedView.listener?.onFourthAction()
        } else {
            feedView.binding.errorView.visibility = View.GONE
        }

        if (states.append is LoadState.Error) {
            feedView.listener?.onFirstAction()
        }

        // An empty list after the source refresh finishes and pagination ends counts as no data.
        // The error is shown and the list visibility is left unchanged.
        if (states.source.refresh is LoadState.NotLoading &&
            states.append.endOfPaginationReached
        ) {
            // An adapter must already be set on recyclerView, or the !! throws.
            if (recyclerView.adapter?.itemCount!! < 1) {
                Log.d("ListFeedFragment", "No data received from backend")
                feedView.showError()
                return
            }
        }
        Log.d(
            "ListFeedFragment", "Some data received from backend " +
                    "count = ${recyclerView.adapter?.itemCount}"
        )
        // Reached whenever the refresh has not failed and the empty-list check does not return.
        if (states.refresh is LoadState.Error) return
        feedView.binding.rvSearchList.visibility = View.VISIBLE
        feedView.binding.errorView.visibility = View.GONE
    }
}
