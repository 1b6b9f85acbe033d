/*
 * Sends a story request through the view model's repository and leaves the result in the caller's
 * reference for reading after the call. Success clears the text, marks the form posted, tracks
 * analytics and publishes the returned data; failure or any exception resets isPosting, tracks
 * failure and shows a retry toast on the main thread.
 */
package postcreation

import app.share.EventTracker
import android.content.Context
import com.android.zero.R
import com.android.zero.common.Resource
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.v3_creation.PostFragmentV3ViewModel
import com.android.zero.viewmodels.CommonViewModel
import app.helpers.showToast
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun sendPostCoroutine(
    resultFlow: Ref.ObjectRef<Resource<MediaPostWidgetDataConfig>?>,
    viewModel: PostFragmentV3ViewModel,
    request: StoryRequest,
    context: Context
) {
    try {
        // The result is stored before its status is checked, so the caller sees it even on
        // failure; if createStory throws, the element keeps its earlier value.
        resultFlow.element = viewModel.repository.createStory(request)
        if (resultFlow.element?.status == Resource.Status.SUCCESS) {
            viewModel.formState.update {
                it.copy(
                    text = "",
                    isPosted = true,
                    isPosting = false,
                )
            }
            EventTracker.trackEvent("complain_filed", false)
            EventTracker.trackEventWithData("post_successful", viewModel.formStateFlow.value.category, false)

            // A SUCCESS with null data still updates form state and analytics but emits no
            // Published event.
            resultFlow.element?.data?.let {
                viewModel.eventState.value = PostEvent.Published(it)
                CommonViewModel.addComplain(it)
            }

        } else {
            viewModel.formState.update {
                it.copy(
                    isPosting = false,
                )
            }
            EventTracker.trackEvent("complain_filed_failed", false)
            EventTracker.trackEvent("post_failed", false)
            // The toast must be shown on the main thread.
            withContext(Dispatchers.Main) {
                context.showToast(context.resources.getString(R.string.something_went_wrong_retry)
                )
            }
        }
    }catch (e:Exception){
        // Unlike the failure branch above, this one tracks only the complain_filed_failed event.
        viewModel.formState.update {
            it.copy(
                isPosting = false,
            )
        }
        EventTracker.trackEvent("complain_filed_failed", false)
        withContext(Dispatchers.Main) {
            context.showToast(context.resources.getString(R.string.something_went_wrong_retry)
            )
        }
    }
}
