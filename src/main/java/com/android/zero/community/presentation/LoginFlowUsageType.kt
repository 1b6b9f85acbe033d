package com.android.zero.community.presentation

/** Where a login was asked for, so the screen that asked knows what to reload once the user is ready. */
enum class LoginFlowUsageType {
    COMMUNITY_SECTION,
}
