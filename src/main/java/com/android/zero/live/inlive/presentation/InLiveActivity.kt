package com.android.zero.live.inlive.presentation

import android.app.Activity
import android.content.Intent
import app.base.BaseActivity

/**
 * The live / in-call screen. Written only as far as its openers need it (DeepLinkHandler's
 * "meeting" link, ClickDispatcher, the ringing and start-live coroutines): they fill
 * StartLiveIntent, then call start().
 */
class InLiveActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, InLiveActivity::class.java))
        }
    }
}
