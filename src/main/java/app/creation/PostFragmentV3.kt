/*
 * Hosts the Compose post-creation UI and turns the events from its view model into navigation.
 * Idle and Cancelled events replace this screen with PostFragmentV2, opened on the gallery or the
 * camera. Both carry the current media list and caption from formStateFlow. A Published event
 * closes this screen and, when it carries data, shows a complaint-success bottom sheet. Every
 * handled event sets eventState back to null, and the collector ignores null.
 */
package app.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.share.TransitionType
import app.share.applyLightStatusBarColor
import app.share.openFragment
import app.ui.base.BaseFragment
import bottomsheet.AppBottomSheetFragment
import bottomsheet.SheetType
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.feed.domain.data.PostArguments
import com.android.zero.v3_creation.PostFragmentV3ViewModel
import complaint.ui.PostFragmentV3Ui
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import postcreation.PostEvent

class PostFragmentV3 : BaseFragment(){
    /**
     * Koin resolves the view model lazily, on first access.
     */
    private val viewModel by inject<PostFragmentV3ViewModel>()

    override fun getFragmentName() = "PostFragmentV3"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is only detached.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                PostFragmentV3Ui(postFragmentV3ViewModel = viewModel) }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection starts each time the view lifecycle reaches STARTED and is cancelled when
            // it drops below, so events are not handled while the screen is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventStateFlow.collect {
                    when (it) {
                        is PostEvent.Loading -> {
                            // Loading needs no navigation, so the value is skipped.
                            return@collect
                        }
                        is PostEvent.Cancelled -> {
                            // Cancelled (from Camera) reopens the post screen on the camera, carrying
                            // the current media and caption from the form state.
                            openPostScreen(
                                PostArguments(
                                    openCamera = true,
                                    listMediaData = viewModel.formStateFlow.value.listMediaData,
                                    prefilledText = viewModel.formStateFlow.value.text,
                                )
                            )
                        }
                        is PostEvent.Idle -> {
                            // Idle reopens the post screen on the gallery instead of the camera.
                            openPostScreen(
                                PostArguments(
                                    openGallery = true,
                                    listMediaData = viewModel.formStateFlow.value.listMediaData,
                                    prefilledText = viewModel.formStateFlow.value.text,
                                )
                            )
                        }
                        is PostEvent.Published -> {
                            // The event is cleared before leaving, so a restarted collector does
                            // not publish twice.
                            viewModel.eventState.value = null
                            requireActivity().onBackPressed()
                            it.data?.let { data ->
                                (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.let {
                                    AppBottomSheetFragment().apply {
                                        sheetType = SheetType.COMPLAIN_SUCCESS
                                        mediaPostConfig = data
                                    }.show(it, "ShuruBottomSheet")
                                }
                            }
                        }
                        // A cleared event needs no handling.
                        null -> {}
                    }
                }
            }
        }
        applyLightStatusBarColor(requireActivity(), R.color.white)
    }

    private fun openPostScreen(postArguments: PostArguments) {
        // The event is cleared even when the cast below fails and the method returns early.
        viewModel.eventState.value = null
        val activityContext = (ApplicationContext.activityContext as? BaseActivity) ?: return
        val supportFragmentManager = activityContext.supportFragmentManager
        // Popping the top back-stack entry first means PostFragmentV2 replaces this screen instead
        // of stacking on top of it.
        supportFragmentManager.popBackStack()
        val postfragment = PostFragmentV2()
        val bundle = Bundle()
        // PostFragmentV2 receives its arguments under the key "post_args".
        bundle.putParcelable("post_args", postArguments)
        postfragment.arguments = bundle
        supportFragmentManager.openFragment(
            postfragment,
            containerId = android.R.id.content,
            addToBackStack = true,
            animDirection = TransitionType.BOTTOM_TO_TOP
        )
    }
}
