/*
 * Registers the local tile's surface view with the activity's view model.
 */
package app.live.views

import com.android.zero.live.inlive.presentation.InLiveActivity

internal suspend fun addLocalSurfaceCoroutine(activity: InLiveActivity){
    activity.viewModel.addSurfaceLocal(activity.liveLocal.surfaceView)
}
