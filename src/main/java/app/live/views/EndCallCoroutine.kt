/*
 * Closes the delegate held by the activity's view model.
 */
package app.live.views

import com.android.zero.live.inlive.presentation.InLiveActivity

internal suspend fun endCallCoroutine(activity: InLiveActivity){
    activity.viewModel.delegate.close()
}
