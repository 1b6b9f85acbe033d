package com.android.shuru.live.inlive.domain

/**
 * Session hooks for the receiver of a host's call: the session is marked by the side that started it, so both
 * hooks keep HostAction's defaults and do nothing here.
 */
class HostReceiverAction : HostAction()
