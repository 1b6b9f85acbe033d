/*
 * SupporterDataConfig stores one of these values by name and defaults to OTHER.
 */
package com.android.zero.dtos.response

enum class UserType {
    SELF, OTHER
}
