package com.android.zero.dtos

/**
 * [AppInstalledRequest] holds the installation state of apps to send with a request.
 *
 * @property apps map of app (key) to its state of installation (value).
 */
data class AppInstalledRequest(val apps: Map<String, Boolean>)
