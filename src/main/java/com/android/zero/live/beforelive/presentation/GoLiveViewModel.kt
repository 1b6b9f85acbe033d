package com.android.zero.live.beforelive.presentation

import androidx.lifecycle.ViewModel
import com.android.shuru.live.beforelive.presentation.BaseGoLiveViewModel
import com.android.shuru.live.beforelive.presentation.BaseGoLiveViewModelImp
import com.android.shuru.live.beforelive.presentation.GoLiveRepository
import com.android.shuru.live.network.NetworkClient

/**
 * Starts a live or a call for the screens that go live; the work is done by the shared
 * BaseGoLiveViewModelImp over its own GoLiveRepository.
 */
class GoLiveViewModel : ViewModel(),
    BaseGoLiveViewModel by BaseGoLiveViewModelImp(GoLiveRepository(NetworkClient()))
