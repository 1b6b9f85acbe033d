package com.android.zero.live.beforelive.presentation

import androidx.lifecycle.ViewModel
import com.android.shuru.live.beforelive.presentation.BaseLiveLandingViewModel

/**
 * The live landing screen's view model; deeplink resolution and the landing data live in the
 * base view model the view model component hands in.
 */
class LiveLandingViewModel(val delegate: BaseLiveLandingViewModel) : ViewModel(),
    BaseLiveLandingViewModel by delegate
