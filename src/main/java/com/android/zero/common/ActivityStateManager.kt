package com.android.zero.common

import app.share.ResumeSource

/**
 * Remembers where the user is coming back from when the app's activity resumes next: a web view,
 * a full-screen ad, another app (share sheet, settings, picker), or a plain resume. Screens set it
 * before they leave; the ad and popup managers read it on the next resume.
 */
object ActivityStateManager {

    @Volatile
    private var state: ResumeSource = ResumeSource.RESUMED

    fun setActivityState(source: ResumeSource) {
        state = source
    }

    fun isFromResume(): Boolean = state == ResumeSource.RESUMED

    fun isReturningFromWebView(): Boolean = state == ResumeSource.WEBVIEW_RETURN

    fun isReturningFromAds(): Boolean = state == ResumeSource.ADS_RETURN

    fun isReturningFromOther(): Boolean = state == ResumeSource.OTHERS
}
