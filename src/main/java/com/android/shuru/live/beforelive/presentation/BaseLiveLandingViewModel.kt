/*
 * Contract that turns a live deeplink into landing data for selfUser.
 */
package com.android.shuru.live.beforelive.presentation

import com.android.shuru.live.beforelive.data.LiveLandingData
import com.android.shuru.live.util.LiveSelfUser

interface BaseLiveLandingViewModel {

    var liveLandingData: LiveLandingData?

    var selfUser: LiveSelfUser

    /**
     * Stores its result in liveLandingData.
     */
    suspend fun processLiveDeeplink(liveDeeplink: String)
}
