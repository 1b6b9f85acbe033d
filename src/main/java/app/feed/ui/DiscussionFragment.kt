/*
 * Shows a discussion screen: a Compose header with title, count, back and comment actions, above a
 * nested feed list. onCreate asks DiscussionViewModel to load the discussion for the "topicId"
 * argument. When discussionCardData emits a non-null value, the fragment keeps it for the header's
 * comment action and adds a ListFeedFragment seeded with one discussion card that requests the
 * topic feed. The binding exists only between onCreateView and onDestroyView.
 */
package app.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp

import com.android.zero.common.base.data.Request
import com.android.zero.customview.data.DiscussionCardDataConfig
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.models.DiscussionCardData
import com.android.zero.viewmodels.DiscussionViewModel

import java.util.UUID

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.ui.base.BaseFragment
import app.ui.binding.FragmentDiscussionBinding
import app.ui.common.TopHeaderWithBack
import app.permission.DeepLinkHandler
import app.share.addFragmentToViewWithAnimation

class DiscussionFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated and in
     * the observer rely on that window.
     */
    private var binding: FragmentDiscussionBinding? = null

    /**
     * Stays null until the first non-null emission, so a comment tap before then hands null to
     * DeepLinkHandler.
     */
    private var discussionCardData: DiscussionCardData? = null
    private val viewModel: DiscussionViewModel by viewModel()

    override fun getFragmentName(): String {
        return "DiscussionFragment"
    }

    companion object {
        /**
         * Both values may be null; with a null topicId, onCreate starts no load and the feed list
         * is never added.
         */
        fun newInstance(title: String?, topicId: String?): DiscussionFragment {
            val fragment = DiscussionFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("topicId", topicId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title argument is read but not kept
        arguments?.getString("title")
        val topicId = arguments?.getString("topicId")
        // Loading in onCreate runs once per fragment instance rather than on every view
        // recreation.
        topicId?.let {
            viewModel.getDiscussion(it)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiscussionBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disposing with the view tree lifecycle matches the binding being cleared in
        // onDestroyView.
        binding!!.composeViewHeader.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        binding!!.composeViewHeader.setContent {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // Title and count come from the view model, not from the "title" argument.
                TopHeaderWithBack(
                    title = viewModel.title,
                    count = viewModel.discussionCount,
                    onBack = { requireActivity().onBackPressed() },
                    onComment = { DeepLinkHandler.handleDeepLink(discussionCardData?.discussionDeepLink)}
                )

                Spacer(modifier = Modifier.height(8.dp))

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .shadow(elevation = 1.dp)
                )
            }
        }

        // Observing with viewLifecycleOwner stops delivery after the view is destroyed. When the
        // view is recreated, LiveData redelivers the last value, so the list fragment is built and
        // added again.
        viewModel.discussionCardData.observe(viewLifecycleOwner) {
            if (it != null) {
                discussionCardData = it
                val discussionCardConfigList = arrayListOf<DiscussionCardDataConfig>()

                // A fresh random UUID string is generated per emission, so repeated emissions
                // never reuse an id.
                discussionCardConfigList.add(
                    DiscussionCardDataConfig(
                        "discussion_card", UUID.randomUUID().toString(), it
                    )
                )


                val targetFragment = ListFeedFragment()

                // ListFeedFragment reads this under the "arg" key, the same key
                // ApplyArgumentsLambda reads. openMedia is false and commentItemPosition is null,
                // so no comment position or media flag is passed on.
                val nextArgument = FeedListArgument(
                    request = Request(uri = it.topicFeed),
                    initialList = discussionCardConfigList,
                    openMedia = false,
                    commentItemPosition = null
                )


                val args = Bundle().apply {
                    putParcelable("arg", nextArgument)

                }

                targetFragment.arguments = args
                // Each non-null emission replaces the ListFeedFragment in the same container. It
                // is not on the back stack, so Back does not remove it.
                childFragmentManager.addFragmentToViewWithAnimation(
                    baseFragment = targetFragment,
                    view = binding!!.listFeedFragment,
                    addToBackStack = false,
                    animate = true,
                    enterAnim = 0,
                    exitAnim = 0,
                    replace = true,
                )
            }
        }
    }
}
