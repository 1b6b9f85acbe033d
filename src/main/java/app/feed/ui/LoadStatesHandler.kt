/*
 * Maps paging load states of the feed list to UI: the bottom progress bar for appends, the shimmer
 * for refreshes, error views for failures, and a post-removal job once the list has content. Each
 * call checks every state independently, so several branches can act on one update.
 */
package app.feed.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import app.share.CommonUtils
import app.share.hideView
import app.share.makeVisible
import app.helpers.showView
import app.feed.listeners.RemovePostSuspend

/** Reacts to the paging load states of the feed list. */
class LoadStatesHandler(
    val fragment: ListFeedFragment,
    val recyclerView: RecyclerView
) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadStates: CombinedLoadStates) {
        val b = this
        b.apply {
            CommonUtils.logDebug("ListFeedFragment", "Loading states = " + loadStates.refresh
                    .toString() + " eop = " + loadStates.append.endOfPaginationReached)

            // Loading compares by equality, since LoadState.Loading is a single object.
            if (LoadState.Loading == loadStates.append) {
                b.fragment.binding.lastProgressBar.showView()
            }

            // Hiding uses the source state, not the combined append state that showing checks.
            if (loadStates.source.append is LoadState.NotLoading) {
                b.fragment.binding.lastProgressBar.hideView()
            }

            if (LoadState.Loading == loadStates.refresh) {
                b.fragment.binding.mainFeedShimmer.makeVisible()
                b.fragment.binding.mainFeedShimmer.startShimmer()
            } else {
                b.fragment.binding.feedRecycleView.makeVisible()
                b.fragment.showShimmer()
                val ref = kotlin.jvm.internal.Ref.IntRef()
              // A new IntRef starts the retry counter fresh on every non-loading refresh update.
              b.fragment. binding.feedRecycleView.post(FeedScrollRetry(b.fragment, ref))
            }
            if (loadStates.refresh is LoadState.Error) {
                b.fragment.showNoNetworkError()
            }
            if (loadStates.append is LoadState.Error) {
                // Besides hiding the progress bar, this shows the refresh button whose click hides
                // it again and reloads the feed.
                b.fragment.binding.lastProgressBar.hideView()
                b.fragment.binding.refreshFeed.showView()
                b.fragment.binding.bottomCreationView.hideView()
                b.fragment.binding.shareStripLL.hideView()
            }

            // Nothing was loaded after the refresh
            if (loadStates.source.refresh is LoadState.NotLoading &&
                loadStates.append.endOfPaginationReached
                && b.recyclerView.adapter?.itemCount!! < 1
            ) {
                CommonUtils.logDebug("ListFeedFragment", "No data received from backend")
                return
            }
            // Only lists with more than 2 items start the removal; with exactly 2 nothing is
            // launched.
            if (b.recyclerView.adapter?.itemCount!! > 2) {
                CommonUtils.logDebug("ListFeedFragment", "Some data received from backend count = " + b.recyclerView.adapter?.itemCount)
                val g = b.fragment.dataSource
                // launchWhenResumed delays the removal until the owner's lifecycle is resumed.
                g.scope.launchWhenResumed(RemovePostSuspend(g, "page_loader_feed"))
            }
        }
    }
}
