package com.android.zero.common

/**
 * App-wide state checks: whether the home screen is now shown in picture-in-picture, as set by
 * HomeActivity when the PiP window opens or closes. Ads, popups and the player read it.
 */
object CommonAppChecks {

    @Volatile
    private var inPipMode = false

    fun isInPipMode(): Boolean = inPipMode

    fun setInPipMode(value: Boolean) {
        inPipMode = value
    }
}
