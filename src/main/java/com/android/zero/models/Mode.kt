/*
 * Defines an enum whose only constant is RESHARE.
 */
package com.android.zero.models

enum class Mode {
    RESHARE
}
