package com.android.zero.feed.presentation.fragment

import android.os.Bundle
import app.ui.base.BaseFragment
import com.android.zero.feed.domain.data.FeedListArgument

/**
 * The map of posts (clusters drawn by app.feed.ui.ClusterMarkerProvider). Written only as far as
 * DeepLinkHandler's "map" link needs it: newInstance() with the feed argument, kept in the
 * arguments under ListFeedFragment's key. The map screen itself belongs to its own job.
 */
class MapsFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(argument: FeedListArgument?): MapsFragment {
            val fragment = MapsFragment()
            fragment.arguments = Bundle().apply { putParcelable(ListFeedFragment.ARG_KEY, argument) }
            return fragment
        }
    }

    override fun getFragmentName(): String = "MapsFragment"
}
