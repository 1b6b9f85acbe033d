package com.android.shuru.live.inlive.domain

/**
 * Session hooks for a co-host of someone else's live: the session is marked by the side that started it, so both
 * hooks keep HostAction's defaults and do nothing here.
 */
class ShuruCohostAction : HostAction()
