/*
 * Shows a swipeable full-screen preview of a post's media and shares the page the user is on.
 * newInstance parcels an ImagePreviewArgument, which onViewCreated reads back into the view model
 * before its images feed the pager adapter. A share click hides the button, shows a progress bar
 * and calls downloadCurrentItem. That method branches on video or image and hands a uri and mime
 * type to an ImageShareLambda. Black system bars and a disabled ZoomHelper hold while the view
 * exists, and onDestroy undoes both.
 */
package app.feed.ui

import app.helpers.showToast
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.aghajari.zoomhelper.ZoomHelper
import app.share.EventTracker
import app.share.downloadVideo
import app.share.hideView
import app.share.loadBrandedBitmapWithDefaults
import app.share.makeVisible
import app.share.setBlackSystemBars
import app.share.setLightSystemBars
import app.ui.base.BaseFragment
import app.ui.binding.TabbedPagerBinding
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.domain.data.ImagePreviewArgument
import com.android.zero.feed.presentation.viewmodel.ImagePreviewViewModel
import com.google.android.material.tabs.TabLayoutMediator
import feed.widget.ImageSlidePagerAdapter

class ImagePreviewFragment : BaseFragment(), View.OnClickListener {

    /**
     * NewInstanceFactory builds the view model directly instead of fetching it from a
     * ViewModelStore, so each fragment instance gets its own fresh one on first access.
     */
    val viewModel: ImagePreviewViewModel by lazy {
        ViewModelProvider.NewInstanceFactory()
            .create(ImagePreviewViewModel::class.java)
    }

    companion object {
        fun newInstance(argument: ImagePreviewArgument): ImagePreviewFragment {
            val args = Bundle()
            val fragment = ImagePreviewFragment()
            // The key "arg" must match the one onViewCreated reads; if it does not,
            // viewModel.argument stays null and the pager opens at page 0.
            args.putParcelable("arg", argument)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, and onClick and downloadCurrentItem read it, so neither may run
     * before the view is created.
     */
    lateinit var binding: TabbedPagerBinding

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        val context: Context? = ApplicationContext.activityContext
        // Hiding the share button and showing the progress bar before the call stops a second tap;
        // the branches in downloadCurrentItem that find nothing to share restore both.
        if (v?.id == binding.share.id) {
            binding.share.hideView()
            binding.progressBar.makeVisible()
            try {
                // The casts to BaseActivity inside downloadCurrentItem throw if activityContext is
                // not a BaseActivity; such exceptions are only printed here, and the event below
                // is tracked either way.
                downloadCurrentItem(ImageShareLambda(this, requireActivity(), false))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            EventTracker.trackEvent("other_post_share", false)
        } else if (v?.id == R.id.back) {
            requireActivity().onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Paired with setLightSystemBars in onDestroy.
        requireActivity().setBlackSystemBars()
        binding = TabbedPagerBinding.inflate(inflater, container, false);
        return binding.root
    }

    /**
     * Set at entry and cleared in every branch before the asynchronous download or bitmap load
     * starts, so it guards only the synchronous choice of item, not the whole transfer.
     */
    private var downloadInProgress = false

    // Prepares the media on the current page and hands its uri and mime type to the callback
    fun downloadCurrentItem(callback: (Pair<Uri?, String?>, Boolean?) -> Unit) {
        // Skips when images is null or the pager sits past its end: with 3 images and currentItem
        // 3, 3 <= 3 holds and nothing happens.
        if (!downloadInProgress && viewModel.images != null && !(viewModel.images?.size!! <= binding.viewPager.currentItem)) {
            downloadInProgress = true
            val preview = viewModel.images?.get(binding.viewPager.currentItem)
            val context: Context? = ApplicationContext.activityContext
            preview?.let {
                if (preview.isVideo()) {
                    val videoItem = preview as VideoMediaItem
                    videoItem.brandingPath?.let {
                        downloadInProgress = false
                        (context as BaseActivity).downloadVideo(
                            it,
                            fallbackUrl = videoItem.originalPath,
                            callback = { uri ->
                                callback(Pair(uri, "video/*"), true)
                            }
                        )
                    } ?: run {
                        // A video without a branding path cannot be shared; a message is shown
                        // instead, the flag is released and the share button restored.
                        downloadInProgress = false
                        context?.run { showToast(getString(R.string.can_not_download_video)) }
                        binding.share.makeVisible()
                        binding.progressBar.hideView()
                    }
                } else if (preview.isImage()) {
                    preview.thumbnailPath?.let {
                        downloadInProgress = false
                        (context as BaseActivity).loadBrandedBitmapWithDefaults(
                            path = it,
                            resources = resources,
                            user = viewModel.argument?.user,
                            callback = { uri, status ->
                                callback(Pair(uri, "image/*"), status)
                            }
                        )
                    } ?: run {
                        // With no thumbnail the button comes back without a message, unlike the
                        // video case.
                        downloadInProgress = false
                        binding.share.makeVisible()
                        binding.progressBar.hideView()
                    }
                } else {
                    // Media that is neither video nor image is skipped in the same silent way.
                    downloadInProgress = false
                    binding.share.makeVisible()
                    binding.progressBar.hideView()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the disable from onViewCreated so zooming works again elsewhere.
        ZoomHelper.getInstance().isEnabled = true
        requireActivity().setLightSystemBars()
    }

    override fun getFragmentName(): String {
        return "ImagePreviewFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ZoomHelper is a shared instance, so this turns its zoom off beyond this screen until
        // onDestroy.
        ZoomHelper.getInstance().isEnabled = false
        // Assigned before viewModel.images is read for the adapter below.
        viewModel.argument = arguments?.getParcelable("arg")
        binding.viewPager.also {
            it.offscreenPageLimit = 1
            val adapter = ImageSlidePagerAdapter(this, viewModel.images)
            it.adapter = adapter
            // Posted so the jump runs after the adapter is attached; false skips the smooth
            // scroll, and a missing argument or position opens page 0.
            it.post { it.setCurrentItem(viewModel.argument?.currentPosition ?: 0, false) }
        }
        // The empty configure block leaves every tab without text, so the tab row serves only as a
        // page indicator that follows the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        binding.thumbImage.setOnClickListener(this)
        binding.share.setOnClickListener(this)
    }
}
