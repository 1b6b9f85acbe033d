package com.android.zero.live.beforelive.presentation

import app.live.coroutines.LiveLandingActivityBase

/**
 * The landing screen of a live link. Written only as far as its callers need it (ClickDispatcher
 * opens InLiveActivity from it); its injector and context listener are in app/live/coroutines.
 */
class LiveLandingActivity : LiveLandingActivityBase()
