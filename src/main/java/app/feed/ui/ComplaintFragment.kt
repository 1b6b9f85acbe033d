/*
 * Shows a feed list as a half-expanded bottom sheet with one-item snapping, laid over a Compose
 * complaint-creation screen. The binding exists only between onCreateView and onDestroyView.
 */
package app.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.ui.base.BaseFragment
import app.ui.binding.FragmentComplaintBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import complaint.ui.ComplaintCreationUi
import feed.url.FeedUrlBuilder

class ComplaintFragment : BaseFragment() {
    private var _binding: FragmentComplaintBinding? = null
    /**
     * Force-unwraps the backing field, so any use outside the view lifecycle throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun getFragmentName(): String {
        return "TestingFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentComplaintBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @OptIn(UnstableApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val feedUrl = FeedUrlBuilder.getFeedUrl(
            null,
            type = "distance")
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.recyclerView)
        // With fit-to-contents off, the half-expanded ratio takes effect: at 0.55 the sheet covers
        // 55% of the parent's height.
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.halfExpandedRatio = 0.55f
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        val snapHelper: SnapHelper = PagerSnapHelper()


        binding.recyclerView.loadUrl(feedUrl)
        // The snap helper goes on the inner RecyclerView, so each fling settles on a single item.
        snapHelper.attachToRecyclerView(binding.recyclerView.recyclerView)

        // The Compose screen gets ComplainCreationOpener as its click handler.
        binding.complaintScreen.setContent {
            ComplaintCreationUi(onClick = ComplainCreationOpener)
        }
    }
}
