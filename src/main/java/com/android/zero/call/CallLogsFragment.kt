package com.android.zero.call

import app.ui.base.BaseFragment

/**
 * The signed-in user's call log screen, opened from the profile card and the call-logs deep link.
 * Written only as far as its callers need; the calling feature's job fills in its screen.
 */
class CallLogsFragment : BaseFragment() {

    override fun getFragmentName(): String {
        return "CallLogsFragment"
    }
}
