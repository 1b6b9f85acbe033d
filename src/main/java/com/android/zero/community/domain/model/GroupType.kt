/*
 * Enumerates four group categories: CASTE, LOCATION, PROFESSION and GROUP.
 */
package com.android.zero.community.domain.model

enum class GroupType {
    CASTE,
    LOCATION,
    PROFESSION,
    GROUP
}
