/*
 * Android Address subclass whose sub-admin-area getter returns the base class value unchanged.
 */
package com.android.zero.feed.data.models.geocode

import android.location.Address
import java.util.Locale

class CloseAPPAddress(locale: Locale) : Address(locale) {
    override fun getSubAdminArea(): String? {
        return super.getSubAdminArea()
    }
}
