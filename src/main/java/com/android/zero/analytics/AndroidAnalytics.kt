/*
 * Analytics contract: implementers log named events, screen tracking throws unless overridden, and
 * getMinBundle turns a null Bundle into an empty one.
 */
package com.android.zero.analytics

import android.app.Activity
import android.os.Bundle

interface AndroidAnalytics {
    fun logEvent(eventName: String, bundle: Bundle?)
    fun trackScreenView(activity: Activity, page: String) {
        throw UnsupportedOperationException()
    }

    fun getMinBundle(eventBundle: Bundle?): Bundle {
        return eventBundle ?: Bundle()
    }
}
