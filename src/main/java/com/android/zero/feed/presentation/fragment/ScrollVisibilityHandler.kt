package com.android.zero.feed.presentation.fragment

/**
 * Keeps the adapter position of the card centred in the feed list. Setting a different position
 * tells [onCenteredChanged] the new and the old position, in that order.
 */
class ScrollVisibilityHandler(private val onCenteredChanged: (Int, Int) -> Unit) {
    var currentPosition: Int = 0
        set(value) {
            val old = field
            field = value
            if (value != old) {
                onCenteredChanged(value, old)
            }
        }
}
