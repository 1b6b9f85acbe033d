/*
 * Names six popup kinds as plain enum constants, in declaration order.
 */
package com.android.zero.dtos.popup

enum class PopupType {
    RATE_US, SHURU_OPEN_AD, STATUS_AND_QUOTES, FEED_STRIP, GOOGLE_ADS, DEEPLINK_OPENER
}
