package com.android.shuru.live.inlive.domain

/**
 * Session hooks for a missing or unknown role: the session is marked by the side that started it, so both
 * hooks keep HostAction's defaults and do nothing here.
 */
class NoneAction : HostAction()
