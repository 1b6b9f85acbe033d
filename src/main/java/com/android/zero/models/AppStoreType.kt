/*
 * Lists the two app store kinds: Play Store and Apple store.
 */
package com.android.zero.models

enum class AppStoreType {
    PLAY_STORE, APPLE_STORE
}
