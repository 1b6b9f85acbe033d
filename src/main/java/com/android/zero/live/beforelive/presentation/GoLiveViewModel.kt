package com.android.zero.live.beforelive.presentation

import androidx.lifecycle.ViewModel
import com.android.shuru.live.beforelive.presentation.BaseGoLiveViewModel

/**
 * Starts a live or a call for the screens that go live; the work is done by the base view model
 * the view model component hands in (a BaseGoLiveViewModelImp over its GoLiveRepository).
 */
class GoLiveViewModel(val repository: BaseGoLiveViewModel) : ViewModel(),
    BaseGoLiveViewModel by repository
